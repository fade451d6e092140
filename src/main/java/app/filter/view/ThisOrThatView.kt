package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dispatch4.TaggedRunnable
import app.util2.ImageLoader
import binding.ThisOrThatViewHolder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.type.ThisOrThatFilter
import effect.TiltEffect
import thisorthat.ThisOrThatState
import widget.BaseCardView

/**
 * The this-or-that card: a pair of options at a time; tilting the head past [swipeThreshold] picks
 * a side (TaggedRunnable kind 18 scores it and animates it out), then the next pair comes. After
 * the last pair the card freezes and shows the score.
 */
class ThisOrThatView(context: Context) : BaseCardView(context, null, 0), TiltEffect {
    val binding = ThisOrThatViewHolder.inflate(LayoutInflater.from(context), this, true)

    override val tapReactor: View
        get() = binding.tapReactor

    private val quizzes = ArrayList<ThisOrThatFilter.Quiz>()
    private var index = 0
    var quiz: ThisOrThatFilter.Quiz? = null
    var state = ThisOrThatState.DEFAULT
    var correctCount = 0
    var isStarted = false
    var isFrozen = false

    /** The head's roll, in degrees, past which it picks a side. */
    val swipeThreshold = 15f

    override val active: Boolean
        get() = isStarted && !isFrozen

    fun setData(filter: ThisOrThatFilter) {
        quizzes.addAll(filter.quizzes)
        showQuiz()
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    /** Comes from the camera's frame thread; the swipe runs on the main thread. */
    override fun setTilt(rotation: Float?) {
        post(TaggedRunnable(18, this, rotation))
    }

    fun nextQuiz() {
        index++
        showQuiz()
    }

    private fun showQuiz() {
        val current = quizzes.getOrNull(index)
        quiz = current
        if (current == null) {
            isFrozen = true
            binding.titleText.text = context.getString(R.string.this_or_that_score, correctCount, quizzes.size)
            return
        }
        binding.titleText.text = current.title
        binding.leftOption.text = current.left
        binding.rightOption.text = current.right
        ImageLoader.load(binding.iconImage, current.icon, R.drawable.mud_ic)
        state = ThisOrThatState.DEFAULT
    }
}
