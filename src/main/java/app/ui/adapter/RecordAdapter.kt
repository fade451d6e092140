/*
 * Shows record time options as TextView rows in a diffing list. A full bind sets the label, the
 * selected background and the click dispatch. A partial bind whose last payload is
 * SelectedStateChange changes only the background, and any other payload falls back to the full
 * bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.setClickListener
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTimeItem
import itembindings.RecordItemBinding

class RecordAdapter(
    val onItemClick: FilterEventDispatcher
) : ListAdapter<RecordTimeItem, RecordViewHolder>(
    FilterDiffCallback(4)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record_time, parent, false)
            ?: throw NullPointerException("rootView")
        // The item layout's root must be a TextView, which is the whole binding.
        val binding = RecordItemBinding(view as TextView)
        return RecordViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        bindRecord(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecordViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding
        // Without payloads, the full bind runs directly rather than through the base adapter.
        if (payloads.isEmpty()) {
            bindRecord(holder, position)
        } else {
            // Incremental bind

            when (val last = payloads.lastOrNull()) {
                is SelectedStateChange -> {
                    // Uses the payload's own selected value, not the current item's.
                    if (last.isSelected)
                        (binding.root as TextView).setBackgroundResource(R.drawable.bg_record_time_selected)
                    else
                        (binding.root as TextView).background = null
                }

                else -> {
                    // An unknown payload rebinds everything for safety of display.
                    bindRecord(holder, position)
                }
            }
        }
    }

    fun bindRecord(holder: RecordViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            val rootView = root as TextView
            val rt = item.recordTime
            // Label text comes from the record time's string resource.
            val v = rootView.context.getString(rt.label)
            rootView.text = v

            if (item.isSelected)
                rootView.setBackgroundResource(R.drawable.bg_record_time_selected)
            else
                rootView.background = null

            // Rebound each time so recycled rows dispatch their current record time.
            rootView.setClickListener {
                holder.onItemClick(rt)
            }
        }
    }
}
