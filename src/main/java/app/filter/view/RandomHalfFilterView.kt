/*
 * Card view that shows one answer image for a RandomHalfFilter and exposes its tap area through
 * FaceEffect. onStart wires the tap reactor and, a frame later, shows the answer image.
 * revealAnswers stores, preloads and displays the answers, while bound and scale updates wait for
 * the next frame.
 */
package app.filter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import app.databinding.RandomQuestionBinding
import app.model.UpdateParams
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomHalfFilter
import face.FaceEffect
import widget.BaseCardView

@SuppressLint("ViewConstructor")
class RandomHalfFilterView(context: Context) : BaseCardView(context, null, 0), FaceEffect {
    internal val binding = RandomQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    internal val answers = arrayListOf<String>()

    override fun onStart() {
        super.onStart()
        ViewClickHelper.attach(binding.tapReactor)
        postOnNextFrame {
            ViewClickHelper.show(binding.answerImage)
            cycleCharacterText()
        }
    }

    override val tapReactor: View
        get() = binding.tapReactor

    override fun updateBounds(boundingBox: RectF, params: UpdateParams) {
        postOnNextFrame {
            updateViewBoundsAtParent(boundingBox)
        }
    }

    /**
     * A null scale is ignored; pivotX 0 makes the view scale from its left edge while pivotY keeps
     * whatever value it already has.
     */
    override fun setScale(scale: Float?) {
        postOnNextFrame {
            if (scale != null) {
                pivotX = 0f

                scaleX = scale
                scaleY = scale
            }
        }
    }

    /**
     * Answers are appended, never replaced, so two calls keep both lists; an empty list makes
     * random() throw NoSuchElementException after the preload.
     */
    suspend fun revealAnswers(filter: RandomHalfFilter) {
        val filterAnswers = filter.answers
        answers.addAll(filterAnswers)
        preloadImages(filterAnswers)
        // Shows one of this filter's answers, picked at random
        ImageLoader.load(binding.answerImage, filterAnswers.random(), null)
    }
}
