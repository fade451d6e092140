/*
 * Shows countdown time options in a diffing list. Creation inflates the item, checks that its text
 * view exists and builds the binding. Binding shows the option's label, colors and highlights the
 * selected item, and removes the bottom margin for the final CountdownTime constant. Clicks go
 * through the holder's dispatcher with that item's time.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.ViewFinder
import app.util2.setClickListener
import bindings.CountdownItemBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTimeItem

class CountdownAdapter(
    val onItemClicked: FilterEventDispatcher
) : ListAdapter<CountdownTimeItem, CountdownViewHolder>(
    FilterDiffCallback(2)
) {

    /**
     * Taken from the inflated layout so items other than the last can restore it after recycling.
     * Each creation overwrites it with the value from the same layout.
     */
    private var defaultBottomMargin = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_countdown, parent, false)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            defaultBottomMargin = it.bottomMargin
        }
        val timeView = ViewFinder.find(R.id.yearText, view) as TextView?
        if (timeView == null) {
            val resourceName = view.resources.getResourceName(R.id.yearText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = CountdownItemBinding(view as FrameLayout, timeView)
        return CountdownViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: CountdownViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            val rootView = root as FrameLayout
            val ctx = rootView.context

            val ct = item.time
            // Compares with the last enum constant, not the last list position. An item whose time
            // is that constant gets margin 0 wherever it sits.
            val lt = CountdownTime.entries.last()
            val lp =
                (rootView.layoutParams as RecyclerView.LayoutParams).apply {
                    // The margin is set on every bind because recycled views keep their previous
                    // value.
                    bottomMargin = if (ct == lt) 0 else defaultBottomMargin
                }
            rootView.layoutParams = lp

            val v = ctx.getString(ct.label)
            val timeView = tvTime as TextView
            timeView.text = v
            if (item.isSelected) {
                timeView.setTextColor(ctx.getColor(R.color.browse_guide_text))
                rootView.setBackgroundResource(R.drawable.bg_countdown_selected)
            } else {
                timeView.setTextColor(ctx.getColor(R.color.camera_countdown_text))
                rootView.background = null
            }

            // Set on each bind so a recycled view dispatches its current item's time.
            rootView.setClickListener {
                holder.onItemClicked(ct)
            }
        }
    }
}
