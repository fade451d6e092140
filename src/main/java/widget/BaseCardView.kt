package widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.model.UpdateParams
import app.util2.ImageLoader
import com.otaliastudios.cameraview.controls.Facing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The overlay that a filter draws over the camera preview. The camera screen calls [start] when
 * the recording starts; from then on a tap on [tapReactor] reaches [onInteraction]. The card's
 * coroutines run on the main thread in [viewScope], which the screen cancels when it saves.
 */
abstract class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The view that takes the taps on the card once it runs. */
    abstract val tapReactor: View

    val viewScope: CoroutineScope = MainScope()

    var isRunning = false

    fun start() {
        isRunning = true
        tapReactor.setOnClickListener { onInteraction() }
        onStart()
    }

    /** The card's own start: its rounds or its animation. */
    protected open fun onStart() {}

    /** A tap on the card (or on one of its keys). */
    open fun onInteraction() {}

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewScope.launch(block = block)

    /** Runs block after the next layout pass, when the card's views have their sizes and places. */
    fun postOnNextFrame(block: suspend CoroutineScope.() -> Unit) {
        post { launch(block) }
    }

    fun preloadImages(sources: List<String>) = sources.forEach { ImageLoader.preload(context, it) }

    /** A face-tracked card follows the face box given in its parent's coordinates. */
    open fun updateBounds(boundingBox: RectF, params: UpdateParams) {}

    open fun setScale(scale: Float?) {}

    /** The face's box and angle for a card that is a face.FaceEffect. */
    fun setFaceBounds(bounds: RectF, facing: Facing) = updateBounds(bounds, UpdateParams())

    fun setFaceScale(angle: Float) = postOnNextFrame { rotation = angle }

    /** Moves and sizes the card onto box, given in the parent's coordinates. */
    fun updateViewBoundsAtParent(box: RectF) {
        x = box.left
        y = box.top
        layoutParams = layoutParams.apply {
            width = box.width().toInt()
            height = box.height().toInt()
        }
    }

    fun refresh() = invalidate()
}
