package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.base.BaseCardView
import app.databinding.ViewCountdownBinding
import app.util2.ViewClickHelper
import kotlinx.coroutines.delay
import java.util.LinkedHashMap
import java.util.Locale

class CountdownView(context: Context) : BaseCardView(context, null, 0) {
    private val binding =
        ViewCountdownBinding.inflate(LayoutInflater.from(context), this, true).let {
            ViewClickHelper.show(it.answerGroup)
            ViewClickHelper.hide(it.progressLayout)
            ViewClickHelper.hide(it.progressBar)
            // Progress values for this bar are read against a scale of 5000.
            it.progressBar.max = 5000
            // The tap reactor starts out untouchable; start() shows it when the card begins.
            ViewClickHelper.disableTouch(it.tapReactor)
            it
        }

    private var tapListener: (() -> Unit)? = null

    override val tapReactor: View
        get() = binding.tapReactor

    fun setTapListener(callback: (() -> Unit)?) {
        tapListener = callback
    }

    private var quizChangeListener: (() -> Unit)? = null
    fun setQuizChangeListener(block: (() -> Unit)?) {
        quizChangeListener = block
    }

    override fun start() {
        super.start()
        ViewClickHelper.show(binding.tapReactor)
        launchTask(QuestionDelayCoroutine(this, null))
    }

    private var questionCount = 0

    /**
     * Clearing ready means a later show() will not load another question or fire the tap listener
     * until ready is set true again.
     */
    fun getQuestion() {
        questionCount++
        ready = false
        ViewClickHelper.show(binding.progressLayout)
        ViewClickHelper.hide(binding.progressBar)
        ViewClickHelper.hide(binding.questionText)
        ViewClickHelper.show(binding.questionGroup)
        launchTask(WordCycleAnimation(this, null))
    }

    private var ready = false

    override fun show() {
        super.show()
        // While not ready, show() only does the base show, with no new question and no listener
        // call.
        if (!ready) return
        getQuestion()

        tapListener?.invoke()
    }

    /**
     * Suspends for about three seconds, showing 3, 2, 1 one second apart with the same digit on
     * both labels, so it must run inside a coroutine. Answers stay hidden from the start.
     */
    suspend fun countdown() {
        ViewClickHelper.hide(binding.answerGroup)
        ViewClickHelper.show(binding.countdownGroup)
        for (i in 3 downTo 1) {
            // Formats with the default locale, so the digits follow the device's numbering.
            val text = String.format(Locale.getDefault(), "%d", i)
            binding.countdownL.text = text
            binding.countdownR.text = text
            delay(1000)
        }
        ViewClickHelper.hide(binding.countdownGroup)
    }

    val options = ArrayList<Any>()

    val otherOptions = ArrayList<Any>()

    val optionMap = LinkedHashMap<Any, Any>()

}
