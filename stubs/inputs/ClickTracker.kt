/* Stand-in for Material's exposed-dropdown popup tracker (ActionRunnable 18). */
package inputs

import android.widget.AutoCompleteTextView

open class ClickTracker(@JvmField val dropdown: AutoCompleteTextView) {
    @JvmField var lastShowing = false
    open fun updateState(showing: Boolean) {}
}
