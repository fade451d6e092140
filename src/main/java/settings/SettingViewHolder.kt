package settings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import addsound.ClickAction
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.Setting

/** One settings row: the entry's label; a tap goes through ClickAction kind 2 to onSettingClick. */
class SettingViewHolder(private val label: TextView, val onSettingClick: (Setting) -> Unit) :
    RecyclerView.ViewHolder(label) {

    fun bind(setting: Setting) {
        label.setText(setting.title)
        ViewClickHelper.setOnViewClick(label, ClickAction(2, this, setting))
    }
}
