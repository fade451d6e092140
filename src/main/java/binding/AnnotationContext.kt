package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding of four views over a root, kind naming the layout: 14 item_sound (the add-sound
 * row: play icon, selection icon, time, name).
 */
class AnnotationContext(
    private val rootView: View,
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
