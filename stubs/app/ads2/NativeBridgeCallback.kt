// Stand-in for the Chartboost SDK's template command bridge (scope, command target, OM partner).
package app.ads2

class NativeBridgeCallback(val scope: Int, val command: NativeBridgeCommand, val adEventLog: AdEventLog)
