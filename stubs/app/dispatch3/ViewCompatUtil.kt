/* Stand-in for ViewCompat's insets calls as the copied pager listener makes them: a view passes insets on unchanged. */
package app.dispatch3

import android.view.View
import app.dispatch.InsetsState

object ViewCompatUtil {
    @JvmStatic fun applyInsets(view: View, insets: InsetsState): InsetsState = insets

    @JvmStatic fun dispatchInsets(view: View, insets: InsetsState): InsetsState = insets
}
