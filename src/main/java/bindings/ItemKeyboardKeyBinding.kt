/*
 * Binds layout item_keyboard_key, a FrameLayout root holding one key label. inflate inflates
 * through inflateLayout, adding the view to parent only when attach is set, then passes it to
 * bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout item_keyboard_key. */
class ItemKeyboardKeyBinding private constructor(
    private val rootView: FrameLayout,
    val keyLabel: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.item_keyboard_key, parent, attach))

        /**
         * bind also serves a view inflated elsewhere; its root must be a FrameLayout or the cast
         * throws.
         */
        @JvmStatic
        fun bind(view: View) = ItemKeyboardKeyBinding(
            view as FrameLayout,
            view.findViewById(R.id.keyLabel),
        )
    }
}
