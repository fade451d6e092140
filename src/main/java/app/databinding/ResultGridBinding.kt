/*
 * Wraps view_result_grid: twelve slots of a text and an image each, plus a moving text, a year
 * text with its stroked copy, and the tap area. inflate passes the caller's parent and attach flag
 * to inflateLayout, and bind then finds all 28 views by id, in the constructor's order.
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
import com.veltelix.pirates.guess.filter.presentation.custom.StrokedTextView

/** View binding of layout view_result_grid (the lucky-month grid). */
class ResultGridBinding private constructor(
    private val rootView: FrameLayout,
    val slotText1: TextView,
    val slotText2: TextView,
    val slotText3: TextView,
    val slotText4: TextView,
    val slotText5: TextView,
    val slotText6: TextView,
    val slotText7: TextView,
    val slotText8: TextView,
    val slotText9: TextView,
    val slotText10: TextView,
    val slotText11: TextView,
    val slotText12: TextView,
    val slotImage1: ImageView,
    val slotImage2: ImageView,
    val slotImage3: ImageView,
    val slotImage4: ImageView,
    val slotImage5: ImageView,
    val slotImage6: ImageView,
    val slotImage7: ImageView,
    val slotImage8: ImageView,
    val slotImage9: ImageView,
    val slotImage10: ImageView,
    val slotImage11: ImageView,
    val slotImage12: ImageView,
    val movingText: TextView,
    val yearText: TextView,
    val yearTextStroke: StrokedTextView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Unlike the screen bindings' inflate, this one lets the caller choose the parent and
         * whether to attach, so the grid can be inflated straight into a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_result_grid, parent, attach))

        /**
         * The arguments are positional, and slot n's text and image both use the number n, from 1
         * to 12. Inserting or reordering one lookup shifts every later field. A shift across the
         * text and image runs puts an ImageView where a TextView is expected and throws
         * ClassCastException. The root must be a FrameLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View) = ResultGridBinding(
            view as FrameLayout,
            view.findViewById(R.id.slotText1),
            view.findViewById(R.id.slotText2),
            view.findViewById(R.id.slotText3),
            view.findViewById(R.id.slotText4),
            view.findViewById(R.id.slotText5),
            view.findViewById(R.id.slotText6),
            view.findViewById(R.id.slotText7),
            view.findViewById(R.id.slotText8),
            view.findViewById(R.id.slotText9),
            view.findViewById(R.id.slotText10),
            view.findViewById(R.id.slotText11),
            view.findViewById(R.id.slotText12),
            view.findViewById(R.id.slotImage1),
            view.findViewById(R.id.slotImage2),
            view.findViewById(R.id.slotImage3),
            view.findViewById(R.id.slotImage4),
            view.findViewById(R.id.slotImage5),
            view.findViewById(R.id.slotImage6),
            view.findViewById(R.id.slotImage7),
            view.findViewById(R.id.slotImage8),
            view.findViewById(R.id.slotImage9),
            view.findViewById(R.id.slotImage10),
            view.findViewById(R.id.slotImage11),
            view.findViewById(R.id.slotImage12),
            view.findViewById(R.id.movingText),
            view.findViewById(R.id.yearText),
            view.findViewById(R.id.yearTextStroke),
            view.findViewById(R.id.tapReactor),
        )
    }
}
