// Stand-in for the Chartboost SDK's base web view.
package app.ads2

import android.content.Context
import android.webkit.WebView

open class BaseWebView(context: Context) : WebView(context)
