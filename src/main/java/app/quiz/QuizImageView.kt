/*
 * Runs the same timed draw as a text quiz: keys are flashed as text in tvImage, the picked key
 * stays shown through a five-second countdown, and then the image mapped to it in dataMap is
 * loaded into ivQuizText. pending tracks the keys not yet revealed in the pass and is refilled
 * from keys when empty. The question view is hidden at onStart, and each tap after a reveal starts
 * the next draw and then notifies tapListener.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.model.ModelOptions
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import kotlinx.coroutines.delay
import java.util.Locale
import widget.BaseCardView

class QuizImageView @JvmOverloads constructor(context: Context) : BaseCardView(
    context, null, 0
) {

    val keys = ArrayList<String>()
    val pending = ArrayList<String>()
    val dataMap = LinkedHashMap<String, String>()
    var tapListener: (() -> Unit)? = null
    var quizChangeListener: (() -> Unit)? = null
    var round = 0
    var answered = false

    init {
        addView(ModelOptions.inflate(LayoutInflater.from(context), this, false).apply {
            ViewClickHelper.show(question)
            ViewClickHelper.invisible(tvTime)
            ViewClickHelper.hide(tapReactor)
        }.also { mBinding = it }.root)
    }

    override fun onStart() {
        super.onStart()
        ViewClickHelper.hide(mBinding.question)
        ViewClickHelper.show(mBinding.tapReactor)
        getQuestion()
    }

    override fun onInteraction() {
        super.onInteraction()
        // answered turns true only after the countdown, so taps during a draw are ignored.
        if (!answered) return
        getQuestion()
        tapListener?.invoke()
    }

    fun getQuestion() {
        round++
        answered = false
        ViewClickHelper.invisible(mBinding.ivQuizText)
        launch {
            if (pending.isEmpty()) {
                pending.addAll(keys)
            }
            val key = pending.random()
            val item = dataMap[key]?:""
            // A missing or empty mapping ends the draw with answered still false, so taps stop
            // advancing.
            if(item.isEmpty()) return@launch

            // Cycle through all candidates for three seconds before showing the picked one.
            var time = 0L
            var index = 0
            while (time < 3000) {
                mBinding.tvImage.text = keys[index]
                delay(100L)
                time += 100
                if (index >= keys.size - 1) index = 0 else index++
            }
            mBinding.tvImage.text = key
            delay(500L)

            ViewClickHelper.show(mBinding.tvTime)
            var countdown = 5000L
            while (countdown > 0L) {
                mBinding.tvTime.text = String.format(Locale.getDefault(), "%d", countdown / 1000)
                delay(1000L)
                countdown -= 1000L
            }
            answered = true

            // tvTime is hidden rather than set to a marker, and ivQuizText, which was hidden at
            // the start of the draw, now shows the answer image.
            ViewClickHelper.invisible(mBinding.tvTime)
            ViewClickHelper.show(mBinding.ivQuizText)
            ImageLoader.load(mBinding.ivQuizText, item, null)
            pending.remove(key)

            if (round == 1) quizChangeListener?.invoke()
        }
    }

    override val tapReactor: View
        get() = mBinding.tapReactor

    lateinit var mBinding: ModelOptions
}
