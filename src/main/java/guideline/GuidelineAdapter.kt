/*
 * RecyclerView list adapter for guideline items whose diffing is delegated to the injected
 * callback.
 */
package guideline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import databinding.ItemGuidelineBinding
import app.util2.loadImage

class GuidelineAdapter(
    diffCallback: DiffUtil.ItemCallback<Guideline>
) : ListAdapter<Guideline, GuidelineViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuidelineViewHolder {

        // attachToRoot is false because the RecyclerView attaches item views itself.
        val binding = ItemGuidelineBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return GuidelineViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GuidelineViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Only the item's thumbnail is bound, loaded into the root view. Other Guideline fields
        // are not shown here.
        holder.binding.root.loadImage(item.thumbnail)
    }
}
