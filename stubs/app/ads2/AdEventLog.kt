// Stand-in for the OM SDK's partner (name and version) as the Chartboost SDK names it.
package app.ads2

class AdEventLog(val name: String = "Chartboost", val version: String = "")
