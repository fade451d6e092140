/*
 * Shows one row per month group, with a date label and a nested RecyclerView listing that group's
 * videos through a VideoItemAdapter. Rows are inflated from item_video_group and wrapped in a
 * FilterItemBinding. All nested lists share one recycled view pool, and video clicks go to the
 * dispatcher passed in.
 */
package videolibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.FilterItemBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.VideoGroup
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.ViewFinder

class VideoGroupAdapter(
    private val onVideoClick: FilterEventDispatcher,
) : ListAdapter<VideoGroup, VideoGroupViewHolder>(FilterDiffCallback(10)) {
    /**
     * There is one pool per adapter, shared by every nested list, so video views scrolled out of
     * one group can be reused in another.
     */
    private val recyclerViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VideoGroupViewHolder {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_group, parent, false)
        // s holds the ID currently being looked up, so if a view is missing the error names the
        // one that failed: tvDate first, then recyclerView.
        var s: Int = R.id.tvDate
        val tvDate = ViewFinder.find(s, inflate) as TextView?
        if (tvDate != null) {
            s = R.id.recyclerView
            val recyclerView = ViewFinder.find(s,
                inflate) as RecyclerView?
            if (recyclerView != null) {
                val filterItemBinding = FilterItemBinding(10, inflate as LinearLayout, tvDate, recyclerView)
                return VideoGroupViewHolder(filterItemBinding,
                    onVideoClick,
                    this.recyclerViewPool)
            }
        }
        val resourceName = inflate.resources.getResourceName(s)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: VideoGroupViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            (dateText as TextView).text = item.date
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous group's list.
            val videoItemAdapter = VideoItemAdapter(holder.onVideoClick)
            val recyclerView = contentView as RecyclerView
            recyclerView.setRecycledViewPool(holder.recyclerViewPool)
            recyclerView.adapter = videoItemAdapter
            videoItemAdapter.submitList(item.videos)
        }
    }
}
