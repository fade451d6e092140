/* Stand-in for a view binding's root accessor (renamed binding.LayoutBinding). */
package binding

import android.view.View

interface LayoutBinding {
    fun getRoot(): View
}
