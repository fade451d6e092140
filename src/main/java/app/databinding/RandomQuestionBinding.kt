/*
 * Wraps view_random_half, which holds only the answer image and the tap area. inflate passes the
 * caller's parent and attach flag to inflateLayout, and bind then finds both views by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_random_half (the half-face answer). */
class RandomQuestionBinding private constructor(
    private val rootView: FrameLayout,
    val answerImage: ImageView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_random_half, parent, attach))

        /**
         * Expects a FrameLayout root; any other root type makes the cast throw.
         */
        @JvmStatic
        fun bind(view: View) = RandomQuestionBinding(
            view as FrameLayout,
            view.findViewById(R.id.answerImage),
            view.findViewById(R.id.tapReactor),
        )
    }
}
