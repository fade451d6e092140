// Stand-in for an ad SDK's MRAID web view (user-clicked flag).
package ad.ui

import android.content.Context
import android.webkit.WebView

open class MraidView(context: Context) : WebView(context) {
    var userClicked = false
}
