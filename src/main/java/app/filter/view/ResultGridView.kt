/*
 * Card view that sets a year caption when created and, on start, fills twelve grid slots with
 * random emojis one at a time. For each slot a single shared moving text view is given the emoji,
 * flown from its resting place to the slot's text view and shrunk back, then reset and hidden
 * before the slot's image is hidden and its text set. Because each step awaits its animations, the
 * slots fill strictly in the order of the two parallel slot lists.
 */
package app.filter.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.LayoutInflater
import android.view.View
import app.databinding.ResultGridBinding
import app.util2.ViewClickHelper
import app.util2.playAndAwait
import com.veltelix.pirates.guess.filter.R
import java.time.LocalDate
import java.util.Calendar
import widget.BaseCardView

@SuppressLint("ViewConstructor")
class ResultGridView(context: Context) : BaseCardView(context, null, 0) {
    private val binding = ResultGridBinding.inflate(LayoutInflater.from(context), this, true)

    // Pool of emojis, separated by ", "
    private val emojis = "\ud83d\ude12, \ud83d\ude0e, \ud83d\udca9, \ud83d\ude17, \ud83d\ude0c, \ud83d\ude0f, \ud83d\udc9d, \ud83e\udd70, \ud83e\udd11, \ud83e\udd29, \ud83d\udca3, \ud83d\udca5, \ud83d\udda4, \ud83d\udc94, \ud83d\udc8b, \ud83d\udc8c, \ud83e\uddcf, \ud83e\uddcf\u200d\u2642\ufe0f, \ud83e\udd37\u200d\u2642\ufe0f, \ud83d\udc68\u200d\u2696\ufe0f, \ud83e\uddd1\u200d\u2696\ufe0f, \ud83d\udc69\u200d\ud83c\udfeb, \ud83e\uddd1\u200d\ud83c\udfeb, \ud83d\udc69\u200d\ud83c\udf93, \ud83d\udc68\u200d\ud83c\udf93, \ud83d\udc68\u200d\ud83c\udfed, \ud83d\udc69\u200d\ud83c\udfed, \ud83e\udd34, \ud83d\udc78, \ud83d\udc70\u200d\u2642\ufe0f, \ud83d\udc70\u200d\u2640\ufe0f, \ud83e\udd30, \ud83d\udc87\u200d\u2640\ufe0f, \ud83d\udc87\u200d\u2642\ufe0f, \ud83d\udc68\u200d\ud83e\uddbd, \ud83d\udc69\u200d\ud83e\uddbd, \ud83d\udc8f, \ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68, \ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68, \ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc69, \ud83d\udc91, \ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc68, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc66, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc67, \ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc68, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc66\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc67, \ud83d\udc68\u200d\ud83d\udc67\u200d\ud83d\udc67, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc67, \ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc66\u200d\ud83d\udc66, \ud83d\udc37, \ud83c\udf3a, \ud83d\udc00, \ud83d\udc04, \ud83e\udd9e, \ud83c\udf7b, \ud83c\udf5c, \ud83c\udfea, \ud83c\udf0e, \ud83c\udfd6\ufe0f, \ud83d\uddfd, \ud83c\udfaa, \ud83d\udc88, \ud83c\udfa2, \ud83c\udfcd\ufe0f, \ud83d\udeec, \ud83d\ude80, \ud83c\udf21\ufe0f, \ud83c\udf08, \u2603\ufe0f, \ud83d\udd25, \ud83e\udd47, \ud83c\udfc6, \ud83c\udfd3, \ud83c\udfaf, \ud83c\udfa8, \ud83e\udd4b, \ud83c\udf83, \ud83c\udf8a, \ud83d\udc59, \ud83d\udc89, \ud83c\udfe7, \ud83d\udea9, \ud83c\udff3\ufe0f\u200d\ud83c\udf08, \ud83c\udff4\u200d\u2620\ufe0f, \ud83e\udd1d\ud83c\udffd, \ud83e\udd33\ud83c\udffb"
        .split(", ")
        .map { it.trim() }

    /**
     * textViews and imageViews are parallel: one index names one slot's text and image, and list
     * order, not the slot number, is the order onStart fills slots in. Both lists must keep the
     * same length, since imageViews is indexed by the index taken from textViews.
     */
    private val textViews = listOf(
        binding.slotText5,
        binding.slotText4,
        binding.slotText8,
        binding.slotText1,
        binding.slotText9,
        binding.slotText7,
        binding.slotText6,
        binding.slotText2,
        binding.slotText12,
        binding.slotText11,
        binding.slotText10,
        binding.slotText3
    )
    private val imageViews = listOf(
        binding.slotImage5,
        binding.slotImage4,
        binding.slotImage8,
        binding.slotImage1,
        binding.slotImage9,
        binding.slotImage7,
        binding.slotImage6,
        binding.slotImage2,
        binding.slotImage12,
        binding.slotImage11,
        binding.slotImage10,
        binding.slotImage3
    )

    init {
        getCurrentYear()
    }

    /**
     * LocalDate is used on API 26 and up and Calendar below it; both give the device's local year.
     * The same formatted string goes to yearText and yearTextStroke so the two always match.
     */
    private fun getCurrentYear() {
        val calendar = Calendar.getInstance()
        val currentYear = if (SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.now().year
        } else {
            calendar.get(Calendar.YEAR)
        }
        val formattedYear = context.getString(R.string.game_logo_year, currentYear)
        binding.yearText.setText(formattedYear)
        binding.yearTextStroke.setText(formattedYear)
    }

    override fun onStart() {
        super.onStart()
        ViewClickHelper.show(binding.tapReactor)
        postOnNextFrame {
            // Each iteration runs about 1.3 s (1000 ms flight plus 300 ms settle), so all twelve
            // slots take roughly 15.6 s.
            for ((index, textView) in textViews.withIndex()) {
                val imageView = imageViews[index]

                // Picked independently each time, so the same emoji can land in several slots.
                val emoji = emojis.random()

                val movingView = binding.movingText.apply {
                    text = emoji
                }
                ViewClickHelper.show(movingView)

                val movingViewLocation = IntArray(2)
                movingView.getLocationOnScreen(movingViewLocation)

                val paragraphLocation = IntArray(2)
                textView.getLocationOnScreen(paragraphLocation)

                // Offset from the moving view to the slot in screen pixels; e.g. moving view at
                // (100, 200) and slot at (300, 800) gives a translation of (200, 600).
                val translationX = paragraphLocation[0] - movingViewLocation[0]
                val translationY = paragraphLocation[1] - movingViewLocation[1]

                val movementAnimator = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(movingView, "translationX", 0f, translationX.toFloat()),
                        ObjectAnimator.ofFloat(movingView, "translationY", 0f, translationY.toFloat()),
                        ObjectAnimator.ofFloat(movingView, "scaleX", 0.5f, 1.5f),
                        ObjectAnimator.ofFloat(movingView, "scaleY", 0.5f, 1.5f)
                    )
                }

                val scalingAnimator = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(movingView, "scaleX", 1.5f, 1f),
                        ObjectAnimator.ofFloat(movingView, "scaleY", 1.5f, 1f)
                    )
                }

                // Awaited in sequence: the view flies while growing from 0.5 to 1.5, then shrinks
                // back to normal size over the slot.
                movementAnimator.playAndAwait(1000)
                scalingAnimator.playAndAwait(300)

                // Translation and scale must be reset before the next iteration, because
                // getLocationOnScreen includes translation and the next flight starts from
                // translation 0; without this the next offset would be measured from the previous
                // slot.
                movingView.apply {
                    this.translationX = 0f
                    this.translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                    animate().cancel()
                }
                ViewClickHelper.hide(movingView)

                // The slot's image is hidden and its text set only after the flight, so the emoji
                // appears there as the moving copy disappears.
                ViewClickHelper.hide(imageView)
                textView.text = emoji
            }
        }
    }

    override val tapReactor: View
        get() = binding.tapReactor
}
