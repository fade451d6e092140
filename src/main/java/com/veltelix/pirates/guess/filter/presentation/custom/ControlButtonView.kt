/*
 * Shows an image button that starts hidden, enlarged three times and fully transparent.
 * `animateVisibility` either shrinks it to normal size at half opacity, or puts it back into that
 * hidden starting state. Setting `playMode` to Preview instead pins it visible at full size and
 * full opacity.
 */
package com.veltelix.pirates.guess.filter.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class ControlButtonView(context: Context, set: AttributeSet?) :
    AppCompatImageView(context, set, 0) {

    init {
        visibility = View.GONE
        scaleX = 3f
        scaleY = 3f
        alpha = 0f
    }

    /** Preview: the button stays shown at full size (the preview page's "Try now"). */
    var playMode: PlayMode? = null
        set(value) {
            field = value
            if (value == PlayMode.Preview) {
                visibility = View.VISIBLE
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }

    enum class PlayMode { Preview }

    fun animateVisibility(duration: Long, isTapWatching: Boolean, isPause: Boolean) {
        visibility = View.VISIBLE
        // The shrink-in runs only when not tap-watching, the duration is nonzero and playback is
        // paused. Any other combination snaps back to the hidden state. The animation always takes
        // 200 ms; `duration` only picks the branch.
        if (!isTapWatching && duration != 0L && isPause) {
            animate().alpha(0.5f).scaleX(1f).scaleY(1f).setDuration(200).start()
        } else {
            visibility = View.GONE
            scaleX = 3f
            scaleY = 3f
            alpha = 0f
        }
    }
}
