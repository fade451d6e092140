/*
 * Binds the five card slots and the tap layer of layout view_card_row. inflate builds the view and
 * hands it to bind, which looks up each child by id once.
 */
package app.filter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_card_row. */
class ViewCardRowBinding private constructor(
    private val rootView: FrameLayout,
    val card1: View,
    val card2: View,
    val card3: View,
    val card4: View,
    val card5: View,
    val tapReactor: View,
) : ViewBinding {
    /**
     * Returns the FrameLayout that bind was given.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_card_row, parent, attach))

        /**
         * Throws ClassCastException if the layout's root is not a FrameLayout. The five cards and
         * tapReactor are kept as plain Views, so their classes are not checked.
         */
        @JvmStatic
        fun bind(view: View) = ViewCardRowBinding(
            view as FrameLayout,
            view.findViewById(R.id.card1),
            view.findViewById(R.id.card2),
            view.findViewById(R.id.card3),
            view.findViewById(R.id.card4),
            view.findViewById(R.id.card5),
            view.findViewById(R.id.tapReactor),
        )
    }
}
