/*
 * Holds a video row's binding and click dispatcher, plus a formatter for each holder that writes
 * dates as short month, two-digit day and year in the default locale.
 */
package videolibrary

import androidx.recyclerview.widget.RecyclerView
import bindings.FilterItemBinding
import app.filter.FilterEventDispatcher
import java.text.SimpleDateFormat
import java.util.Locale

class VideoItemViewHolder(
    val binding: FilterItemBinding,
    val onVideoClick: FilterEventDispatcher,
) : RecyclerView.ViewHolder(binding.root) {
    val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
}
