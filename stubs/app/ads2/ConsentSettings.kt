// Stand-in for the ad SDK's consent settings: the standards allowed to be sent.
package app.ads2

open class ConsentSettings(val mode: Int, val whitelist: Set<String?>? = null)
