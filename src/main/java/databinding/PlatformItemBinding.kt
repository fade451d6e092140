package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout layout_toolbar (the result screens' toolbar): the back button and title. */
class PlatformItemBinding private constructor(
    private val rootView: LinearLayout,
    val button: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PlatformItemBinding = PlatformItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.leftButton),
            view.findViewById(R.id.textTitle),
        )
    }
}
