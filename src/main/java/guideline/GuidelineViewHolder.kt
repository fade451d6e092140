package guideline

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGuidelineBinding

/** One guideline page in the pager. */
class GuidelineViewHolder(val binding: ItemGuidelineBinding) : RecyclerView.ViewHolder(binding.root)
