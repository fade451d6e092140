/* Stand-in for the Facebook SDK's codeless input tracker of an edit text. */
package textinput

import android.widget.EditText

class InputTracker {
    val tracked = java.util.WeakHashMap<EditText, Boolean>()

    fun track(view: EditText) {
        tracked[view] = true
    }
}
