package bindings

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of the camera's countdown list item (layout item_countdown): the time label. */
class CountdownItemBinding(
    private val rootView: FrameLayout,
    val tvTime: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
