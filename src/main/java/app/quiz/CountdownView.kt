/*
 * A card view for a quiz round that sets its starting layout once at inflation and, on start,
 * shows its tap area and launches QuestionDelayCoroutine. Each accepted tap calls getQuestion,
 * which counts the request, switches to the question layout and launches WordCycleAnimation. The
 * ready flag gates taps, and getQuestion clears it. countdown is a separate suspending step that
 * shows 3, 2, 1 before hiding the countdown group.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ViewCountdownBinding
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodeWordFilter
import kotlinx.coroutines.delay
import java.util.LinkedHashMap
import java.util.Locale
import widget.BaseCardView

class CountdownView(context: Context) : BaseCardView(context, null, 0) {
    /**
     * The starting layout is fixed here: the answer group is shown, the progress layout and bar
     * are hidden, and the bar's max is set to 5000. onStart later shows the tap reactor again.
     */
    val binding =
        ViewCountdownBinding.inflate(LayoutInflater.from(context), this, true).let {
            ViewClickHelper.show(it.answerGroup)
            ViewClickHelper.hide(it.progressLayout)
            ViewClickHelper.hide(it.progressBar)
            it.progressBar.max = 5000
            ViewClickHelper.disableTouch(it.tapReactor)
            it
        }

    var tapListener: (() -> Unit)? = null

    override val tapReactor: View
        get() = binding.tapReactor

    var quizChangeListener: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        ViewClickHelper.show(binding.tapReactor)
        // This runs in the coroutine scope that launch resolves to from BaseCardView, with this
        // view passed to the delay step.
        launch { QuestionDelayCoroutine(this@CountdownView).run() }
    }

    var questionCount = 0

    /**
     * Clearing ready means a later tap will not load another question or fire the tap listener
     * until ready is set true again.
     */
    fun getQuestion() {
        // This counts every call, both taps and direct calls, and is never reset in this class.
        questionCount++
        ready = false
        ViewClickHelper.show(binding.progressLayout)
        ViewClickHelper.hide(binding.progressBar)
        ViewClickHelper.hide(binding.questionText)
        ViewClickHelper.show(binding.questionGroup)
        launch { WordCycleAnimation(this@CountdownView).run() }
    }

    var ready = false

    override fun onInteraction() {
        super.onInteraction()
        // While not ready, a tap does nothing: no new question and no listener call.
        if (!ready) return
        getQuestion()

        tapListener?.invoke()
    }

    suspend fun countdown() {
        ViewClickHelper.hide(binding.answerGroup)
        ViewClickHelper.show(binding.countdownGroup)
        // Each number is written to both labels and held for 1000 ms, so the method suspends about
        // three seconds. The answer group hidden above is not shown again here.
        for (i in 3 downTo 1) {
            val text = String.format(Locale.getDefault(), "%d", i)
            binding.countdownL.text = text
            binding.countdownR.text = text
            delay(1000)
        }
        ViewClickHelper.hide(binding.countdownGroup)
    }

    val keys = ArrayList<String>()

    val pending = ArrayList<String>()

    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val dataMap = LinkedHashMap<String, QuizPasscodeWordFilter.QuizPasscodeWordData>()

}
