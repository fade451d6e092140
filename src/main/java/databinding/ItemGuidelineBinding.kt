/*
 * Wraps one guideline page, whose whole layout is a single ImageView, so there is no bind step and
 * no child lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout item_guideline: one guideline page's picture. */
class ItemGuidelineBinding private constructor(private val rootView: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        /**
         * The cast needs the returned view to be an ImageView. LayoutInflater returns the item's
         * own root when attachToParent is false or parent is null, and returns parent otherwise.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGuidelineBinding =
            ItemGuidelineBinding(inflater.inflate(R.layout.item_guideline, parent, attachToParent) as ImageView)
    }
}
