/*
 * Binds layout view_random_question, which holds an image and the tap layer. inflate builds the
 * view and passes it to bind, which finds both children by id.
 */
package app.filter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_random_question. */
class ViewRandomQuestionBinding private constructor(
    private val rootView: FrameLayout,
    val image: ImageView,
    val tapReactor: View,
) : ViewBinding {
    /**
     * Returns the root given to bind.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_random_question, parent, attach))

        /**
         * The root must be a FrameLayout and R.id.image must be an ImageView, or the casts throw
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ViewRandomQuestionBinding(
            view as FrameLayout,
            view.findViewById(R.id.image),
            view.findViewById(R.id.tapReactor),
        )
    }
}
