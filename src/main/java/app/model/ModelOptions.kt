/*
 * Binds layout view_quiz_image: a question text, an image text, a time text, an image and the tap
 * layer. inflate builds the view and passes it to bind, which looks up each child by id once.
 */
package app.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_quiz_image (the anime quiz). */
class ModelOptions private constructor(
    private val rootView: FrameLayout,
    val question: TextView,
    val tvImage: TextView,
    val tvTime: TextView,
    val ivQuizText: ImageView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_quiz_image, parent, attach))

        /**
         * The root must be a FrameLayout, and each child must be of the class its parameter
         * declares, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ModelOptions(
            view as FrameLayout,
            view.findViewById(R.id.question),
            view.findViewById(R.id.tvImage),
            view.findViewById(R.id.tvTime),
            view.findViewById(R.id.ivQuizText),
            view.findViewById(R.id.tapReactor),
        )
    }
}
