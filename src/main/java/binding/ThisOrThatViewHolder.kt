/*
 * Binds the views of layout view_this_or_that. inflate builds the layout through inflateLayout,
 * which adds it to parent only when attach is set, then passes the view to bind. bind casts the
 * root to FrameLayout and looks up the title, icon, two option labels and tap reactor by id.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.google.android.material.textview.MaterialTextView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_this_or_that. */
class ThisOrThatViewHolder private constructor(
    private val rootView: FrameLayout,
    val titleText: MaterialTextView,
    val iconImage: ImageView,
    val leftOption: TextView,
    val rightOption: TextView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_this_or_that, parent, attach))

        /**
         * The root must be a FrameLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ThisOrThatViewHolder(
            view as FrameLayout,
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.iconImage),
            view.findViewById(R.id.leftOption),
            view.findViewById(R.id.rightOption),
            view.findViewById(R.id.tapReactor),
        )
    }
}
