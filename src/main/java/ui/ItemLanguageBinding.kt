/*
 * Gives a language row's holder direct fields for its views. inflate builds the binding from a
 * parent without attaching to it, casts the root and finds the three views by id.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout item_language, a language row: flag, check mark and name. */
class ItemLanguageBinding(
    private val rootView: RelativeLayout,
    val ivLanguage: ImageView,
    val checkIcon: ImageView,
    val countryText: TextView,
    /** The layout's number among the item layouts (8: item_language). */
    val layoutKind: Int,
) : ViewBinding {
    /**
     * Narrowed to RelativeLayout so callers need no cast.
     */
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * Lets Java callers use ItemLanguageBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(parent: ViewGroup): ItemLanguageBinding {
            // attachToRoot is false: the parent supplies only the layout params, and the
            // RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            // Fails at once if the layout's root is not a RelativeLayout.
            return ItemLanguageBinding(
                view as RelativeLayout,
                view.findViewById(R.id.languageFlag),
                view.findViewById(R.id.languageCheck),
                view.findViewById(R.id.languageName),
                8,
            )
        }
    }
}
