// Stand-in for the Chartboost SDK's obfuscated web-view client of its embedded browser (an ad
// network, not rebuilt): the plain WebViewClient of the given activity.
package E4

import android.webkit.WebViewClient
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity

class F0_2(val activity: EmbeddedBrowserActivity) : WebViewClient()
