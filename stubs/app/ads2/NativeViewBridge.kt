// Stand-in for the OM SDK's bridge that calls the OM JS in a web view.
package app.ads2

import android.webkit.WebView

object NativeViewBridge {
    fun callJsMethod(webView: WebView?, method: String, vararg args: Any?) {}
}
