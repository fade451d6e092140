/* Stand-in for Material's internal ViewUtils and its insets listener with relative padding. */
package widgets

import android.view.View
import insets.WindowInsetsCompat
import layout.PaddingState

interface Bindable {
    fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat, relativePadding: PaddingState): WindowInsetsCompat
}

object ViewUtils {
    @JvmStatic fun isLayoutRtl(view: View) = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
