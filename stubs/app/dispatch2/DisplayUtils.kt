/* Stand-in for myTarget's display helper: dp to pixels by the screen density. */
package app.dispatch2

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic fun scale(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic fun getDisplaySize(context: android.content.Context): android.graphics.Point =
        context.resources.displayMetrics.let { android.graphics.Point(it.widthPixels, it.heightPixels) }
}
