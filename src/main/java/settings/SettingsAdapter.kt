package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.filter.FilterDiffCallback
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.Setting

/** The settings list; a tapped row reports its entry to onSettingClick. */
class SettingsAdapter(private val onSettingClick: (Setting) -> Unit) :
    ListAdapter<Setting, SettingViewHolder>(FilterDiffCallback<Setting>(13)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false) as TextView,
        onSettingClick
    )

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) = holder.bind(getItem(position))

    fun submit(settings: List<Setting>) = submitList(settings)
}

/** The settings list under the name its lazy builder uses. */
typealias SettingClickAdapter = SettingsAdapter
