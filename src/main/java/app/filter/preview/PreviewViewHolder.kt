/*
 * Holds a card's ItemCardBinding and its click dispatcher, so PreviewAdapter can fill the views
 * and wire clicks on bind.
 */
package app.filter.preview

import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterEventDispatcher
import databinding.ItemCardBinding

class PreviewViewHolder(
    val binding: ItemCardBinding,
    val onClick: FilterEventDispatcher
) : RecyclerView.ViewHolder(binding.root) {

}
