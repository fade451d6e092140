/*
 * Wraps view_quiz_animal: the question text, the animal image, the time and result texts, and the
 * tap area. Unlike the screen bindings, inflate takes a parent and an attach flag and passes them
 * to inflateLayout before bind looks the views up.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_quiz_animal. */
class QuizAnimalBinding private constructor(
    private val rootView: FrameLayout,
    val question: TextView,
    val ivAnimal: ImageView,
    val tvTime: TextView,
    val tvResult: TextView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_quiz_animal, parent, attach))

        /**
         * The root must be a FrameLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View) = QuizAnimalBinding(
            view as FrameLayout,
            view.findViewById(R.id.question),
            view.findViewById(R.id.ivAnimal),
            view.findViewById(R.id.tvTime),
            view.findViewById(R.id.tvResult),
            view.findViewById(R.id.tapReactor),
        )
    }
}
