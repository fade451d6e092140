package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** View binding of layout item_card (one recommended filter); kind 1 is that card. */
class ItemCardBinding(
    private val rootView: ConstraintLayout,
    val captionText: TextView,
    val creditText: TextView,
    val heartText: TextView,
    val thumbnailImage: ShapeableImageView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
