/*
 * Binds the toolbar shared by the add-filter and add-sound pickers. It has no inflate, because the
 * toolbar arrives inside those layouts and each picker binding calls bind on it.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout layout_picker_toolbar: back, title and confirm of the two pickers. */
class PickerToolbarBinding private constructor(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val ivConfirm: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The lookups are scoped to this toolbar view, so the same ids used elsewhere on the
         * screen cannot be picked up by mistake.
         */
        @JvmStatic
        fun bind(view: View): PickerToolbarBinding = PickerToolbarBinding(
            view as LinearLayout,
            view.findViewById(R.id.ivBack),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.ivConfirm),
        )
    }
}
