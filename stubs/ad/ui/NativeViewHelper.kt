/* Stand-in for myTarget's native view helper: refresh and the visible percent of a view. */
package ad.ui

import android.view.View

open class NativeViewHelper {
    open fun refresh() {}
    @JvmField var listener: Any? = null
    open fun reset() {}
    open fun attach(container: android.view.ViewGroup) {}
    companion object {
        @JvmStatic fun visiblePercent(view: View): Double = 0.0
    }
}
