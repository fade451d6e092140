// Stand-in for the Chartboost SDK's OM part of the app config.
package app.ads2

class OmConfig(val isEnabled: Boolean = false, val vendors: List<String> = emptyList())
