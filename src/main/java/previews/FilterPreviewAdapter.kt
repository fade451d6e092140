/*
 * Shows FilterPreview items in item_filter_preview rows. ListAdapter diffs each submitted list
 * with FilterDiffCallback. Each holder looks up its two views once. Each bind loads the thumbnail,
 * sets the caption and replaces the click listener.
 */
package previews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterDiffCallback
import app.util2.loadImage
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview

/** The preview grid: each preview's thumbnail and caption; a tap hands the preview and its position to onClick. */
class FilterPreviewAdapter(private val onClick: (FilterPreview, Int) -> Any?) :
    ListAdapter<FilterPreview, FilterPreviewAdapter.ViewHolder>(FilterDiffCallback<FilterPreview>(8)) {

    /**
     * The lookups run once per inflated row, so rebinding a reused row does no findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.previewThumb)
        val caption: TextView = view.findViewById(R.id.previewCaption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_preview, parent, false))

    /**
     * Runs again on every reuse of a holder, so the listener set below always captures the item
     * now shown.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.thumbnail.loadImage(item.thumbnailUrl)
        holder.caption.text = item.caption
        // The position is read when the tap happens, not at bind time, so it follows moved rows.
        // It is RecyclerView.NO_POSITION (-1) if the row was removed before the tap.
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }
}
