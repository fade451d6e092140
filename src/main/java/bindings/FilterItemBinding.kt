package bindings

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * View binding of the library's two list items, kind picking the layout: 9 item_video (the date
 * and the thumbnail), 10 item_video_group (the month and its videos' list).
 */
class FilterItemBinding(
    val kind: Int,
    private val rootView: ViewGroup,
    val dateText: View,
    val contentView: View,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView
}
