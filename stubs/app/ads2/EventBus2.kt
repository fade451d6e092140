// Stand-in for the unidentified ad SDK's event bus.
package app.ads2

class EventBus2
