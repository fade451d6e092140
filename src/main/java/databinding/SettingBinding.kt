/*
 * Binds the settings screen in one inflate call, grouping the toolbar's title and back views into
 * a plain holder rather than a nested binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_setting (its toolbar is layout_toolbar). */
class SettingBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val recyclerSettings: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Not a ViewBinding: it holds no root, only the two views.
     */
    class Toolbar(val textTitle: TextView, val buttonBack: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingBinding {
            val view = inflater.inflate(R.layout.fragment_setting, null, false)
            // Both toolbar views are found from the screen's root, because findViewById searches
            // all descendants; the back button's id is leftButton.
            return SettingBinding(
                view as LinearLayout,
                Toolbar(view.findViewById(R.id.textTitle), view.findViewById(R.id.leftButton)),
                view.findViewById(R.id.recyclerSettings),
            )
        }
    }
}
