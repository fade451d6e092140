// Stand-in for the SDK's ad loader (named by the tag holders).
package app.ads2

open class AdLoader {
    // ActionRunnable 8 and AdTaskRunnable 1 request ads through these.
    @JvmField val requestIds = java.util.concurrent.atomic.AtomicInteger()
    open fun requestAd(location: String?, requestId: Int, refresh: Boolean) {}
    open fun load(location: String, renderer: AdRenderer, label: String?, size: BannerSize?) {}
}
