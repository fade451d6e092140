/*
 * Diffs language rows with FilterDiffCallback, builds each holder from a freshly inflated
 * ItemLanguageBinding together with the adapter's one callback, and on bind passes the current
 * row's item to the holder to draw.
 */
package language

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter.FilterDiffCallback
import app.language.LanguageViewHolder
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.domain.model.LanguageSettingItem
import ui.ItemLanguageBinding

/** The language settings' list, the selected language marked; a tapped row goes to onLanguageSelected. */
class LanguageAdapter(private val onLanguageSelected: (AppLanguage) -> Unit) :
    ListAdapter<LanguageSettingItem, LanguageViewHolder>(FilterDiffCallback<LanguageSettingItem>(11)) {

    /**
     * The row is inflated without being attached to parent; the RecyclerView adds it itself. Every
     * holder shares the same onLanguageSelected.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(ItemLanguageBinding.inflate(parent), onLanguageSelected)

    /**
     * getItem reads the list last submitted, so position must lie within it.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) = holder.bind(getItem(position))
}
