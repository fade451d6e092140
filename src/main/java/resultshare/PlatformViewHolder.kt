/*
 * A RecyclerView holder that keeps the item binding and the click dispatcher together.
 */
package resultshare

import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterEventDispatcher
import bindings.PlatformItemBinding

class PlatformViewHolder(
    val binding: PlatformItemBinding,
    val onPlatformClick: FilterEventDispatcher,
) : RecyclerView.ViewHolder(binding.rootLayout)
