/*
 * Holds a group row's binding together with the click dispatcher and the shared view pool that
 * onBindViewHolder passes to each nested video list.
 */
package videolibrary

import androidx.recyclerview.widget.RecyclerView
import bindings.FilterItemBinding
import app.filter.FilterEventDispatcher

class VideoGroupViewHolder(
    val binding: FilterItemBinding,
    val onVideoClick: FilterEventDispatcher,
    val recyclerViewPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.root)
