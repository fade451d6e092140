// Stand-in for the SDK's event dispatcher.
package app.ads2

class EventDispatcher
