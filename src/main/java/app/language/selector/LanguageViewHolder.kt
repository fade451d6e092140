package app.language.selector

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.language_onboard.data.model.LanguageSelector
import ui.ItemLanguageBinding

class LanguageViewHolder(
    val binding: ItemLanguageBinding,
    val onItemClick: ((LanguageSelector) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root as RelativeLayout), View.OnClickListener {
    /**
     * Assigned in onBindViewHolder; a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: LanguageSelector

    init {
        // ClickDispatcher kind 1 only hands the click to this holder's onClick.
        (binding.root as RelativeLayout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Does nothing when no click callback was supplied.
        onItemClick?.invoke(item)
    }
}
