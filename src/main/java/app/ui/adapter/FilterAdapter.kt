/*
 * Shows camera filters in a diffing list. Creation checks for the selection indicator and the
 * thumbnail before building the binding. A full bind loads the thumbnail with a placeholder and
 * then applies selection. A partial bind whose last payload is SelectedChange reapplies only the
 * selection, so the image is not loaded again.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.ads2.CameraPreviewFunctionRef
import app.filter.FilterDiffCallback
import app.util2.ViewFinder
import app.util2.loadImage
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.google.android.material.imageview.ShapeableImageView
import viewbindings.FilterItemBinding

class FilterAdapter(
    val onFilterSelected: CameraPreviewFunctionRef
) : ListAdapter<Filter, FilterViewHolder>(
    FilterDiffCallback(3)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_filter, parent, false)
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent.
        var missingId = R.id.filterSelected
        val selectedView = ViewFinder.find(R.id.filterSelected, view) as View?
        if (selectedView != null) {
            missingId = R.id.cardThumbnail
            val thumbnail = ViewFinder.find(R.id.cardThumbnail, view) as ShapeableImageView?
            if (thumbnail != null) {
                val binding = FilterItemBinding(8, view as ConstraintLayout, selectedView, thumbnail)
                return FilterViewHolder(binding, onFilterSelected)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindFilter(holder, position)
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base adapter falls back to the two-argument bind, and so to
        // bindFilter.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // incremental bind
            val lastItem = payloads.last()
            if (lastItem is SelectedChange) {
                val item = getItem(position)
                holder.bind(position, item)
            } else {
                // Any other payload type gets the full bind, including the image load.
                bindFilter(holder, position)
            }
        }
    }

    fun bindFilter(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding.imgThumbnail as ShapeableImageView).loadImage(
            item.thumbnail,
            R.color.camera_thumb_placeholder
        )
        holder.bind(position, item)
    }
}
