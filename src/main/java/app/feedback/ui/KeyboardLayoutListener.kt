/*
 * Responds to global layout passes on the feedback screen by estimating the soft keyboard's height
 * from the visible window frame. It pads the content view's bottom by that height less the
 * navigation bar, and resets the padding when the keyboard is judged hidden.
 */
package app.feedback.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.veltelix.pirates.guess.filter.presentation.page.feedback.FeedbackFragment
import app.databinding.FeedbackBinding

class KeyboardLayoutListener(private val fragment: FeedbackFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener does nothing once the fragment's binding is gone.
        val binding = fragment.binding as FeedbackBinding? ?: return

        val r = Rect()
        binding.title.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.title.rootView.height
        // The hidden height is the root height minus the visible frame's bottom, e.g. 2400 - 1500
        // = 900 px.
        val keypadHeight = screenHeight - r.bottom

        // A hidden area taller than 15% of the screen is taken as the soft keyboard.
        if (keypadHeight > screenHeight * 0.15) {
            val heightNavigationBar = (fragment.binding as FeedbackBinding)
            // The platform's navigation bar height is looked up by name, and 0 is used when that
            // resource is missing.
            val resourceId = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val height = if (resourceId > 0) {
                fragment.resources.getDimensionPixelSize(resourceId)
            } else 0

            // Subtracting the bar avoids double-counting it, e.g. 900 - 132 = 768 px of padding.
            val pad = keypadHeight - height
            heightNavigationBar.content.setPadding(0, 0, 0, pad)
        } else {
            val heightNavigationBar = (fragment.binding as FeedbackBinding)
            // With no keyboard detected, the bottom padding goes back to zero.
            heightNavigationBar.content.setPadding(0, 0, 0, 0)
        }
    }
}
