/*
 * Shows one language row and reports a tap on it. bind is called with each item, and the row's
 * check icon and background switch between selected and unselected drawables.
 */
package app.language

import androidx.recyclerview.widget.RecyclerView
import app.filter.CallbackInvoker
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.domain.model.LanguageSettingItem
import ui.ItemLanguageBinding

/** A row of the language settings: a tap reports its language through CallbackInvoker index 5. */
class LanguageViewHolder(val binding: ItemLanguageBinding, val onLanguageSelected: (AppLanguage) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LanguageSettingItem) {
        binding.ivLanguage.setImageResource(item.language.flag)
        binding.countryText.text = item.language.label
        binding.checkIcon.setImageResource(if (item.selected) R.drawable.ic_language_check else R.drawable.ic_language_un_check)
        binding.root.setBackgroundResource(if (item.selected) R.drawable.bg_select_selected else R.drawable.bg_select_unselect)
        // A new CallbackInvoker is built on each bind with the item's language, so the handler
        // carries the language of the item bound last.
        ViewClickHelper.setOnClick(binding.root, CallbackInvoker(5, this, item.language))
    }
}
