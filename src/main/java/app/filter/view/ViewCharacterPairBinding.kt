/*
 * Binds layout view_character_pair: a first and second label, a first and second image, and the
 * tap layer. inflate builds the view and passes it to bind, which finds each child by id once.
 */
package app.filter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_character_pair. */
class ViewCharacterPairBinding private constructor(
    private val rootView: FrameLayout,
    val firstLabel: TextView,
    val secondLabel: TextView,
    val firstImage: ImageView,
    val secondImage: ImageView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_character_pair, parent, attach))

        /**
         * Each child takes its type from the constructor parameter. An id on a view of another
         * class, or a root that is not a FrameLayout, throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ViewCharacterPairBinding(
            view as FrameLayout,
            view.findViewById(R.id.firstLabel),
            view.findViewById(R.id.secondLabel),
            view.findViewById(R.id.firstImage),
            view.findViewById(R.id.secondImage),
            view.findViewById(R.id.tapReactor),
        )
    }
}
