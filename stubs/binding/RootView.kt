/* Stand-in for a view binding. */
package binding

import android.view.View

interface RootView {
    fun getRoot(): View
}
