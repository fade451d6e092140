package app.binding.item

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** View binding of the add-filter grid's item (layout item_add_filter): frame, thumbnail, name. */
class FilterItemBinding(
    private val rootView: ConstraintLayout,
    val frame: FrameLayout,
    val thumbnail: ShapeableImageView,
    val nameView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
