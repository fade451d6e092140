/* Stand-in for an ad SDK's script runner: the script is evaluated in the web view. */
package web

import android.webkit.WebView

object WebViewScripts {
    @JvmStatic fun evaluate(view: WebView, script: String) = view.evaluateJavascript(script, null)
}
