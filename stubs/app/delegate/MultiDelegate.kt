/* Stand-in for Media3 PlayerView's surface-sync holder (the sync group it made last) and myTarget's MRAID banner delegate. */
package app.delegate

class MultiDelegate {
    @JvmField var target: Any? = null

    // myTarget's MRAID banner delegate under the same name: a click on the creative and its page load.
    fun dispatchClick(banner: ad.ui.BannerAd, url: String) {}

    fun onPageLoaded(webView: android.webkit.WebView) {}
}
