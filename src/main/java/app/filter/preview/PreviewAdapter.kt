/*
 * Shows FilterPreview items as cards in a RecyclerView, diffing list updates through
 * FilterDiffCallback(8). onCreateViewHolder inflates the card layout and builds ItemCardBinding by
 * hand from four looked-up child views. It throws if any of them is absent. onBindViewHolder then
 * copies caption, credit and heart text from the item, loads the thumbnail URL into the image
 * view, and sets a click on the card root through a CallbackInvoker built with the holder and the
 * bound item.
 */
package app.filter.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.filter.CallbackInvoker
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.google.android.material.imageview.ShapeableImageView
import databinding.ItemCardBinding

class PreviewAdapter(
    private val onClick: FilterEventDispatcher
) : ListAdapter<FilterPreview, PreviewViewHolder>(
    FilterDiffCallback(8)
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreviewViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself, and a view
        // that already has a parent cannot be added again.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        // Id of the child view that was looked up last, reported when it is missing
        var missingId = R.id.cardCaption
        // Each lookup runs only after the one before succeeded, so missingId ends on the first
        // view not found. For example, a missing credit view stops the chain with missingId still
        // at cardCredit.
        val captionView = ViewFinder.find(R.id.cardCaption, view) as TextView?
        if (captionView != null) {
            missingId = R.id.cardCredit
            val creditView = ViewFinder.find(R.id.cardCredit, view) as TextView?
            if (creditView != null) {
                missingId = R.id.cardHeart
                val heartView = ViewFinder.find(R.id.cardHeart, view) as TextView?
                if (heartView != null) {
                    missingId = R.id.cardThumbnail
                    val thumbnailView = ViewFinder.find(R.id.cardThumbnail, view) as ShapeableImageView?
                    if (thumbnailView != null) {
                        val binding = ItemCardBinding(
                            view as ConstraintLayout,
                            captionView,
                            creditView,
                            heartView,
                            thumbnailView,
                            1
                        )
                        return PreviewViewHolder(binding, onClick)
                    }
                }
            }
        }
        // Reached only when one of the four views is missing, and the resource name makes the
        // exception point at that absent id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: PreviewViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        holder.binding.captionText.text = item.caption
        holder.binding.creditText.text = item.credit
        holder.binding.heartText.text = item.heart

        ImageLoader.load(
            holder.binding.thumbnailImage,
            item.thumbnailUrl,
            null
        )

        // A new CallbackInvoker is built on every bind, carrying the item that was just bound at
        // this position.
        ViewClickHelper.setClickListener(
            holder.binding.root,
            CallbackInvoker(6, holder, item)
        )
    }
}
