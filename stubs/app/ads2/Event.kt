// Stand-in for the Chartboost SDK's host event (an id and a flag).
package app.ads2

class Event(@JvmField val id: String?, @JvmField val flag: Boolean) {
    // The clicked url and the interaction flag, as app.ads2.ImpressionHandler reads them.
    val url: String get() = id.orEmpty()
    val interacted: Boolean? get() = flag
}
