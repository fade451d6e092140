/* Stand-in for androidx.webkit's reply-proxy wrapper around the WebView's boundary interface. */
package webview

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class JsReplyProxyAdapter {
    var boundaryInterface: JsReplyProxyBoundaryInterface? = null

    fun postMessage(message: String) {
        boundaryInterface?.postMessage(message)
    }
}
