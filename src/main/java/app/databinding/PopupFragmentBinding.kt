package app.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout popup_fragment (the delete popup): tvMessage cancels, btnOk deletes. */
class PopupFragmentBinding(
    private val rootView: LinearLayout,
    val btnOk: TextView,
    val tvMessage: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
