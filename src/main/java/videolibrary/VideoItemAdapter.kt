/*
 * Shows one video per row. Each row is inflated from item_video and wrapped in a FilterItemBinding
 * with its date label and image view. On bind, the image is loaded from the video's path and the
 * date is formatted by the holder's formatter. A CallbackInvoker built from the holder and the
 * item becomes the row's click handler.
 */
package videolibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import bindings.FilterItemBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.google.android.material.imageview.ShapeableImageView
import app.filter.CallbackInvoker
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import app.util2.loadImage

class VideoItemAdapter(private val onVideoClick: FilterEventDispatcher) :
    ListAdapter<MyVideo, VideoItemViewHolder>(FilterDiffCallback(9)) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VideoItemViewHolder {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video, parent, false)
        // s tracks which ID is being looked up, so the error for a missing view names tvDate or
        // imageView, whichever was not found.
        var s: Int = R.id.tvDate
        val tvDate = ViewFinder.find(s, inflate) as TextView?
        if (tvDate != null) {
            s = R.id.imageView
            val imageView = ViewFinder.find(s, inflate) as ShapeableImageView?
            if (imageView != null) {
                val filterItemBinding = FilterItemBinding(9, inflate as ConstraintLayout, tvDate, imageView)
                return VideoItemViewHolder(filterItemBinding, onVideoClick)
            }
        }
        val resourceName = inflate.resources.getResourceName(s)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            (contentView as ShapeableImageView).loadImage(item.path)
            (dateText as TextView).text = holder.dateFormat.format(item.date)
            // A new CallbackInvoker carrying the current item is set on every bind, replacing the
            // one left from the row's earlier item.
            ViewClickHelper.setOnClick(root as ConstraintLayout, CallbackInvoker(4, holder, item))
        }
    }
}
