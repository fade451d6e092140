package thisorthat

import android.widget.TextView
import app.filter.view.ThisOrThatView
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import kotlinx.coroutines.delay

/** After a swipe: the chosen option keeps its mark a second, then everything returns for the next pair. */
class ThisOrThatCoroutine(private val option: TextView, private val view: ThisOrThatView) {

    suspend fun run() {
        delay(1000L)
        option.scaleX = 1f
        option.scaleY = 1f
        option.rotation = 0f
        option.setTextColor(view.context.getColor(R.color.overlay_text))
        with(view.binding) {
            titleText.translationX = 0f
            iconImage.translationX = 0f
            iconImage.translationY = 0f
            ViewClickHelper.show(titleText)
            ViewClickHelper.show(iconImage)
        }
        view.nextQuiz()
    }
}
