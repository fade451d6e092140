/*
 * Holds the bound filter card views and the dispatcher that taps on the card are sent to.
 */
package app.filter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.item.FilterItemBinding

class FilterViewHolder(
    val item: FilterItemBinding,
    val onFilterSelected: FilterEventDispatcher
) : RecyclerView.ViewHolder(item.root as ConstraintLayout)
