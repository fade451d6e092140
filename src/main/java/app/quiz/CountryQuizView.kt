/*
 * Runs a guessing round on one card: setData fills the puzzle list and answer map, onStart makes
 * the tap area live and asks the first question, and each later question starts from
 * onInteraction. getQuestion draws a puzzle from remainingPuzzles, which is refilled from puzzles
 * once emptied, so every puzzle is used once per pass before any repeats. The answered flag links
 * the coroutine to taps: it is cleared when a question starts and set only after the answer text
 * appears.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.EventTracker
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizCountryFilter
import kotlinx.coroutines.delay
import java.util.Locale
import widget.BaseCardView

/**
 * Shows a random puzzle after a short spin, counts down five seconds, then reveals its answer;
 * a tap moves on only once that answer is shown.
 */
class CountryQuizView(
    context: Context,
) : BaseCardView(context, null, 0) {

    /**
     * Holds the views found in init; every later method reaches the layout only through it.
     */
    private var binding: EventTracker

    /**
     * Every puzzle in setData order; the spin steps through it by index, so a duplicate shows
     * twice.
     */
    private val puzzles = arrayListOf<String>()
    /**
     * Puzzles not yet revealed in this pass; a revealed key is removed, and an empty list is
     * refilled from puzzles.
     */
    private val remainingPuzzles = arrayListOf<String>()
    /**
     * Maps a puzzle to its answer; a repeated puzzle keeps the last answer given.
     */
    private val answers = mutableMapOf<String, String>()
    /**
     * Counts getQuestion calls; only the first question's reveal fires quizChangeListener.
     */
    private var questionNumber = 0
    private var answered = false

    var quizChangeListener: (() -> Unit)? = null
    var tapListener: (() -> Unit)? = null
    override val tapReactor: View get() = binding.tapReactor

    init {
        val binding = LayoutInflater.from(context)
            .inflate(R.layout.tab_quiz_country_layout, this, false) as ConstraintLayout
        addView(binding)
        val content = binding.requireView<FrameLayout>(R.id.content_view)
        val flagText = binding.requireView<TextView>(R.id.country_flag_text)
        val flagImage = binding.requireView<ImageView>(R.id.country_flag_image)
        val countDownText = binding.requireView<TextView>(R.id.country_count_down_text)
        val reactor = binding.requireView<View>(R.id.tap_reactor)
        val result = binding.requireView<TextView>(R.id.text_status)
        this.binding = EventTracker(
            binding,
            content,
            flagText,
            flagImage,
            countDownText,
            reactor,
            result,
        )
        ViewClickHelper.show(flagImage)
        ViewClickHelper.hide(result)

        // The tap area stays invisible until onStart, so no tap can reach onInteraction before the
        // first question starts.
        ViewClickHelper.invisible(reactor)
    }

    // Finds a child of the inflated layout and fails the same way a generated view binding does.
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onInteraction() {

        super.onInteraction()
        // Taps during the spin or countdown are ignored because answered is false then;
        // getQuestion clears it before tapListener runs.
        if (answered) {
            getQuestion()
            tapListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        ViewClickHelper.invisible(binding.flagView)
        ViewClickHelper.show(binding.tapReactor)
        getQuestion()
    }

    fun getQuestion() {
        questionNumber++
        answered = false
        ViewClickHelper.hide(binding.resultText)

        launch {
            if (remainingPuzzles.isEmpty()) {
                remainingPuzzles.addAll(puzzles)
            }
            // random() throws on an empty list, so setData must have added at least one puzzle
            // before this runs.
            val key = remainingPuzzles.random()
            val answer = answers[key].orEmpty()
            // With no answer the coroutine ends here, answered stays false and taps do nothing.
            if (answer.isEmpty()) return@launch

            ViewClickHelper.show(binding.wordText)
            // Cycle through all puzzles for three seconds before settling on the picked one.
            var totalTime = 0L
            var i = 0
            while (totalTime < 3_000) {
                binding.wordText.text = puzzles[i]
                delay(100L)
                totalTime += 100
                // Wraps to 0 after the last index: with 4 puzzles the 30 frames show indexes 0, 1,
                // 2, 3, 0, … and end on 1.
                i = if (i >= puzzles.size - 1) 0 else i + 1
            }
            binding.wordText.text = key
            delay(500L)

            ViewClickHelper.show(binding.countdownText)
            totalTime = 5_000
            // Shows 5, 4, 3, 2, 1 for one second each; the loop exits at 0 without showing it.
            while (totalTime > 0) {
                binding.countdownText.text = String.format(Locale.getDefault(), "%d", (totalTime / 1000).toInt())
                delay(1000)
                totalTime -= 1000
            }
            answered = true
            ViewClickHelper.hide(binding.wordText)
            ViewClickHelper.hide(binding.countdownText)
            ViewClickHelper.show(binding.resultText)
            binding.resultText.text = answer

            // Removed only after the reveal, so a question that never reaches this point leaves
            // its puzzle in the pass.
            remainingPuzzles.remove(key)
            if (questionNumber == 1) {
                quizChangeListener?.invoke()
            }
        }
    }

    /**
     * Appends rather than replaces, so calling it twice adds each puzzle again to both lists.
     */
    fun setData(filter: QuizCountryFilter) {
        filter.data.forEach {
            puzzles.add(it.puzzle)
            remainingPuzzles.add(it.puzzle)
            answers[it.puzzle] = it.result
        }
    }
}
