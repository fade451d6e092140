// Stand-in for the Chartboost SDK's web view client that holds the gesture handler.
package app.ads2

import android.webkit.WebViewClient

open class GestureWebViewClient(val holder: TouchGestureHandler?) : WebViewClient()
