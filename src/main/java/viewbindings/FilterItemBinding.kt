package viewbindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * View binding of the camera's filter strip item (kind 8, layout item_camera_filter): the
 * selection mark and the thumbnail.
 */
class FilterItemBinding(
    val kind: Int,
    private val rootView: ConstraintLayout,
    val imgSelected: View,
    val imgThumbnail: ShapeableImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
