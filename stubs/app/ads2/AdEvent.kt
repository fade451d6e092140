/* Stand-in for the Chartboost SDK's tracked ad event. */
package app.ads2

class AdEvent(val type: Any, val message: String, val appId: String?, val location: String?, val mediation: consent.AdConfig? = null)
