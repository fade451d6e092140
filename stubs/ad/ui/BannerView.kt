/* Stand-in for myTarget's banner view: its close button and the shadow that fades it. */
package ad.ui

import android.content.Context
import android.view.View

open class BannerView(context: Context) {
    @JvmField val closeButton = View(context)
    @JvmField val shadow = Shadow(context)

    class Shadow(context: Context) : View(context) {
        fun fadeViews(duration: Int, vararg views: View) {}
    }
}
