/*
 * Shows a list of filters as cards. onCreateViewHolder inflates the item layout and builds a
 * binding only when all three required child views exist, and bind fills the card from the filter
 * at that position. Taps go through CallbackInvoker index 0 to the holder, which forwards the
 * filter to the FilterEventDispatcher given to the adapter.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.item.FilterItemBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.google.android.material.imageview.ShapeableImageView
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import app.util2.ViewFinder

class FilterAdapter(
    val onFilterSelected: FilterEventDispatcher
) : ListAdapter<Filter, FilterViewHolder>(FilterDiffCallback(0)) {

    fun bind(
        holder: FilterViewHolder,
        position: Int
    ) {
        val filter = getItem(position)
        holder.item.apply {
            ImageLoader.load(
                thumbnail as ShapeableImageView,
                filter.thumbnail,
                R.color.camera_thumb_placeholder
            )

            (nameView as TextView).text = filter.name

            // The else branch clears the background because a recycled holder would otherwise keep
            // the highlight of an earlier selected filter.
            if (filter.selected) {
                (frame as FrameLayout).setBackgroundResource(
                    R.drawable.selected_filter_bg
                )
            } else {
                (frame as FrameLayout).background = null
            }

            // The click listener is set again on each bind so it captures the filter now at this
            // position.
            ViewClickHelper.setOnClick(
                root as ConstraintLayout,
                CallbackInvoker(
                    0,
                    holder,
                    filter
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int
    ) {
        bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_filter, parent, false)
        // Tracks which child is being looked up, for the error message
        var missingId = R.id.filterSelected
        val frame = ViewFinder.find(R.id.filterSelected, view) as FrameLayout?
        if (frame != null) {
            missingId = R.id.cardThumbnail
            val thumbnail = ViewFinder.find(R.id.cardThumbnail, view) as ShapeableImageView?
            if (thumbnail != null) {
                missingId = R.id.guessTitle
                val nameView = ViewFinder.find(R.id.guessTitle, view) as TextView?
                if (nameView != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // fails here.
                    val item = FilterItemBinding(view as ConstraintLayout, frame, thumbnail, nameView)
                    return FilterViewHolder(item, onFilterSelected)
                }
            }
        }
        // Reached when any lookup returns null; e.g. if the thumbnail is missing, missingId is
        // cardThumbnail and the message names that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads change nothing here: both branches do a full rebind.
        if (payloads.isNotEmpty()) {
            bind(holder, position)
        } else {
            bind(holder, position)
        }
    }
}
