// Stand-in for the SDK's state store.
package app.ads2

class StateStore
