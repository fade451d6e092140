package util

import android.view.View

/** Runs action on a click, after a short press-down motion of the view. */
fun View.applyMotionClick(action: () -> Unit) {
    setOnClickListener {
        animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(80L).start()
        }.start()
        action()
    }
}
