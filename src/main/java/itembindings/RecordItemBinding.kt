package itembindings

import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of the camera's record length item (layout item_record_time): a label alone. */
class RecordItemBinding(private val rootView: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView
}
