/* Stand-in for myTarget's WebView holder. */
package ad.ui

import android.webkit.WebView

open class WebViewHolder {
    @JvmField var webView: WebView? = null
    companion object {
        @JvmStatic fun logError(t: Throwable) {}
    }
}
