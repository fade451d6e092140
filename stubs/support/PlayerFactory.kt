// Stand-in for an ad SDK's player factory (renamed here; not served): the context and the
// providers of the track selector and load control that its players are built with.
package support

class PlayerFactory(val context: Any, val trackSelectorProvider: () -> Any?, val loadControlProvider: () -> Any?)
