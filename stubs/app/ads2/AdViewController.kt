// Stand-in for the Chartboost SDK's ad view controller (closes the ad view, hears template errors).
package app.ads2

class AdViewController {
    @JvmField var impressionHandler: AdViewController? = null
    var closed = false

    fun close() { closed = true }

    fun onTemplateError() {}
}
