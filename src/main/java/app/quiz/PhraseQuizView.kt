/*
 * Runs a spin, countdown and reveal cycle on a card whose single phrase text shows the question,
 * then the cycling puzzles, then the answer. setData appends puzzles and answers and writes the
 * HTML question into that text; onStart switches its colour and asks the first question. The text
 * background marks the phase: one drawable while a puzzle spins and counts down, another once its
 * answer is revealed. A tap advances only after the reveal, and remainingPuzzles is refilled from
 * puzzles when emptied, so each puzzle is asked once per pass.
 */
package app.quiz

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.PhraseQuizBinding
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodePhraseFilter
import kotlinx.coroutines.delay
import java.util.Locale
import widget.BaseCardView

class PhraseQuizView(
    context: Context,
) : BaseCardView(context, null, 0) {

    private var binding: PhraseQuizBinding

    private val puzzles = arrayListOf<String>()
    private val remainingPuzzles = arrayListOf<String>()
    private val answers = mutableMapOf<String, String>()
    private var questionNumber = 0
    /**
     * Set only after the reveal; a tap starts the next question only when it is true.
     */
    private var answered = false

    var quizChangeListener: (() -> Unit)? = null
    var tapListener: (() -> Unit)? = null

    override val tapReactor: View get() = binding.tapReactor

    init {
        val binding = LayoutInflater.from(context)
            .inflate(R.layout.tap_quiz_phrase_layout, this, false) as ConstraintLayout
        addView(binding)
        this.binding = PhraseQuizBinding(
            binding,
            binding.requireView(R.id.content_view),
            binding.requireView(R.id.tap_reactor),
            binding.requireView(R.id.text_status),
        )

        // The default colour and border apply while the question from setData is shown, before
        // onStart.
        this.binding.phraseText.setTextColor(context.resources.getColor(R.color.playingQuestionDefaultTextColor, null))
        this.binding.phraseText.setBackgroundResource(R.drawable.role_border_bg)
        ViewClickHelper.hide(this.binding.countdownText)
        // Hidden until onStart so taps cannot start a question early.
        ViewClickHelper.invisible(this.binding.tapReactor)
    }

    // Finds a child of the inflated layout and fails the same way a generated view binding does.
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onInteraction() {

        super.onInteraction()
        if (answered) {
            getQuestion()
            tapListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // Switches to the playing colour; the background is changed per phase inside getQuestion.
        binding.phraseText.setTextColor(context.resources.getColor(R.color.playingRoleTextColor, null))
        ViewClickHelper.show(binding.tapReactor)
        getQuestion()
    }

    fun getQuestion() {
        questionNumber++
        answered = false
        ViewClickHelper.hide(binding.countdownText)

        launch {
            // Set before the empty-answer check, so a question that ends early still keeps the
            // spinning background.
            binding.phraseText.setBackgroundResource(R.drawable.role_identify_success_bg)
            if (remainingPuzzles.isEmpty()) {
                remainingPuzzles.addAll(puzzles)
            }
            // random() throws on an empty list, so at least one puzzle must be loaded through
            // setData first.
            val key = remainingPuzzles.random()
            val answer = answers[key].orEmpty()
            if (answer.isEmpty()) return@launch

            // Cycle through all puzzles for three seconds before settling on the picked one.
            var totalTime = 0L
            var i = 0
            while (totalTime < 3_000) {
                binding.phraseText.text = puzzles[i]
                delay(100L)
                totalTime += 100
                // The index wraps to 0 after the last puzzle; 3000 ms at 100 ms per frame gives 30
                // frames.
                i = if (i >= puzzles.size - 1) 0 else i + 1
            }
            binding.phraseText.text = key
            delay(500L)

            ViewClickHelper.show(binding.countdownText)
            totalTime = 5_000
            // Counts down 5 to 1, one number per second; 0 is never shown.
            while (totalTime > 0) {
                binding.countdownText.text = String.format(Locale.getDefault(), "%d", (totalTime / 1000).toInt())
                delay(1000)
                totalTime -= 1000
            }
            answered = true
            ViewClickHelper.hide(binding.countdownText)

            // The reveal background replaces the spinning one set at the start of the coroutine.
            binding.phraseText.setBackgroundResource(R.drawable.role_identify_word_bg)
            binding.phraseText.text = answer

            remainingPuzzles.remove(key)
            // Fires after the first reveal only.
            if (questionNumber == 1) {
                quizChangeListener?.invoke()
            }
        }
    }

    fun setData(filter: QuizPasscodePhraseFilter) {
        // The question stays in the text until the spin in getQuestion overwrites it.
        binding.phraseText.text = Html.fromHtml(filter.question, Html.FROM_HTML_MODE_COMPACT);
        filter.data.forEach {
            puzzles.add(it.puzzle)
            remainingPuzzles.add(it.puzzle)
            // A repeated puzzle keeps the last phrase and appears twice in both lists.
            answers[it.puzzle] = it.phrase
        }
    }
}
