/*
 * Hides system window insets whenever insets are applied to a view, then lets the view handle
 * those insets as it normally would.
 */
package app.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class InsetsGravityListener(
    val startEnabled: Boolean,
    val endEnabled: Boolean,
    val insetsHost: WindowInsetsControllerCompat,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val startEnabled = startEnabled
        val endEnabled = endEnabled
        // The mask passed to hide is 7 when both flags are set, 2 when only endEnabled is set, and
        // 1 otherwise, including when neither is set.
        val gravity = if (startEnabled && endEnabled) {
            7
        } else if (endEnabled) {
            2
        } else {
            1
        }
        insetsHost.hide(gravity)
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}
