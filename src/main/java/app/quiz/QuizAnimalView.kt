/*
 * Runs a repeating guess-the-animal round on a card: each draw flashes candidate images, counts
 * down, then reveals the picked entry's result image and name. keys lists every candidate, pending
 * holds those not yet revealed in the current pass, and dataMap supplies each key's result.
 * onStart begins the first draw, and each later tap begins the next one only after the previous
 * draw has set answered.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.QuizAnimalBinding
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizAnimalFilter
import kotlinx.coroutines.delay
import java.util.Locale
import widget.BaseCardView

class QuizAnimalView @JvmOverloads constructor(context: Context) : BaseCardView(
    context, null, 0
) {

    var tapListener: (() -> Unit)? = null
    var quizChangeListener: (() -> Unit)? = null
    val keys = ArrayList<String>()
    /**
     * pending refills from keys once empty, and a key leaves it only after its reveal, so no key
     * is revealed twice before every key has been revealed once.
     */
    val pending = ArrayList<String>()
    val dataMap = LinkedHashMap<String, QuizAnimalFilter.QuizAnimalData>()
    var round = 0
    var answered = false

    init {
        // binding is assigned inside also before the root is added, and tapReactor stays hidden
        // until onStart shows it.
        addView(QuizAnimalBinding.inflate(LayoutInflater.from(context), this, false).apply {
            ViewClickHelper.invisible(ivAnimal)
            ViewClickHelper.invisible(tvResult)
            ViewClickHelper.invisible(tvTime)
            ViewClickHelper.show(question)
            ViewClickHelper.hide(tapReactor)
        }.also { binding = it }.root)
    }

    override fun onStart() {
        super.onStart()
        ViewClickHelper.show(binding.tapReactor)
        getQuestion()
    }

    override fun onInteraction() {
        super.onInteraction()
        // A tap before the countdown finishes leaves the current question in place.
        if (!answered) return
        getQuestion()
        tapListener?.invoke()
    }

    fun getQuestion() {
        round++
        answered = false
        ViewClickHelper.hide(binding.question)
        ViewClickHelper.invisible(binding.tvTime)
        ViewClickHelper.invisible(binding.tvResult)
        ViewClickHelper.show(binding.ivAnimal)
        launch {
            if (pending.isEmpty()) {
                pending.addAll(keys)
            }
            // random() throws on an empty list, so keys must hold at least one entry before a draw
            // runs; keys[index] below needs the same.
            val key = pending.random()
            // Missing data ends the draw with answered still false, so a tap will not
            // advance.
            val item = dataMap[key] ?: return@launch

            val result = item.result
            ImageLoader.preload(context, result)

            // Cycle through all candidates for three seconds before showing the picked one.
            var time = 0L
            var index = 0
            while (time < 3000) {
                ImageLoader.load(binding.ivAnimal, keys[index], null)
                delay(100L)
                time += 100
                // index wraps to 0 after the last key, so with four keys the 30 frames cycle
                // through keys 0 to 3 repeatedly.
                if (index >= keys.size - 1) index = 0 else index++
            }
            ImageLoader.load(binding.ivAnimal, key, null)
            delay(500L)

            ViewClickHelper.show(binding.tvTime)
            var countdown = 5000L
            while (countdown > 0L) {
                // Shows 5, 4, 3, 2, 1 at one-second steps; integer division turns 5000 into 5.
                binding.tvTime.text = String.format(Locale.getDefault(), "%d", countdown / 1000)
                delay(1000L)
                countdown -= 1000L
            }
            answered = true

            ViewClickHelper.show(binding.tvResult)
            binding.tvResult.text = item.resultName
            binding.tvTime.text = "!"
            ImageLoader.load(binding.ivAnimal, result, null)
            pending.remove(key)

            // round counts draws since creation, so quizChangeListener fires only when the first
            // draw reveals.
            if (round == 1) quizChangeListener?.invoke()
        }
    }

    override val tapReactor: View
        get() = binding.tapReactor


    lateinit var binding: QuizAnimalBinding
}
