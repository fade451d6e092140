/*
 * Keeps a countdown item binding and its click dispatcher; the binding's FrameLayout root is the
 * item view.
 */
package app.ui.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterEventDispatcher
import bindings.CountdownItemBinding

class CountdownViewHolder(
    val binding: CountdownItemBinding,
    val onItemClicked: FilterEventDispatcher
) : RecyclerView.ViewHolder(binding.root as FrameLayout)
