package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_platform (one share platform); kind 1 is that item. */
class PlatformItemBinding(
    val rootLayout: ConstraintLayout,
    val iconView: ImageView,
    val titleView: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
