package app.anim

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** The entry animation of one rating item: mode 1 grows it in (stars), any other mode fades it in (emoji). */
class RateItemAnimator(private val view: View, private val mode: Int) : Runnable {
    override fun run() {
        val animation = if (mode == 1) {
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            AlphaAnimation(0f, 1f)
        }
        animation.duration = 300
        view.startAnimation(animation)
    }
}
