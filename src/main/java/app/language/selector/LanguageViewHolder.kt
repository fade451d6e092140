/*
 * Holds one language row binding and sends root clicks through a ClickDispatcher to onClick, which
 * passes the bound item to the optional callback; the callback is skipped when it is null.
 */
package app.language.selector

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.language_onboard.data.model.LanguageSelector
import app.ads2.ClickDispatcher
import ui.ItemLanguageBinding

class LanguageViewHolder(
    val binding: ItemLanguageBinding,
    val onItemClick: ((LanguageSelector) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root as RelativeLayout), View.OnClickListener {
    lateinit var item: LanguageSelector

    init {
        (binding.root as RelativeLayout).setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun onClick(v: View?) {
        onItemClick?.invoke(item)
    }
}
