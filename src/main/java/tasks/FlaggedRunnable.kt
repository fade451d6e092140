package tasks

import android.widget.TextView
import app.dispatch4.TaggedRunnable
import com.veltelix.pirates.guess.filter.R

/**
 * Kind 9 (the one in use) ends a this-or-that swipe's option animation: the option shows in the
 * right or wrong colour by flag, then TaggedRunnable's last branch brings the next pair.
 */
class FlaggedRunnable(
    private val option: TextView,
    private val flag: Boolean,
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        option.setTextColor(option.context.getColor(if (flag) R.color.choice_right else R.color.choice_wrong))
        TaggedRunnable(NEXT_PAIR, target, option).run()
    }

    private companion object {
        /** Outside TaggedRunnable's kinds 0 to 18: its last branch. */
        const val NEXT_PAIR = 19
    }
}
