/*
 * Keeps a record item binding and its click dispatcher; the TextView root is the item view.
 */
package app.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterEventDispatcher
import itembindings.RecordItemBinding

class RecordViewHolder(
    val binding: RecordItemBinding,
    val onItemClick: FilterEventDispatcher
) : RecyclerView.ViewHolder(binding.root as TextView)
