/*
 * Creates the views of an embedded browser screen on demand, choosing the kind by index. Index 0
 * and the else branch build full-size views, the web view getting an F0_2 client made from the
 * activity. Index 1 casts activity.d and activity.f to FrameLayout and WebView, joins them and
 * returns the container.
 */
package app.clickthrough

import E4.F0_2
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity

class EmbeddedBrowserViewFactory(
    private val activity: EmbeddedBrowserActivity,
    private val index: Int
) : () -> Any? {
    // Index 0 builds the container, 1 puts the web view into it, any other index builds the web view
    override fun invoke(): Any? {
        return when (index) {
            0 -> FrameLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            1 -> {
                val value = activity.d.value as FrameLayout
                // addView throws if the web view already has a parent, so this branch can succeed
                // only once for a given web view.
                value.addView(activity.f.value as WebView)
                value
            }
            else -> WebView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = F0_2(activity)
            }
        }
    }
}
