// Stand-in for an ad SDK's banner web view (user-clicked flag).
package ad.ui

import android.content.Context
import android.webkit.WebView

open class BannerView2(context: Context) : WebView(context) {
    var userClicked = false
}
