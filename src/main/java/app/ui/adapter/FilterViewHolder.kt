/*
 * Applies a filter's selection state to a row and sends clicks with the row's position and filter.
 */
package app.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads2.CameraPreviewFunctionRef
import app.util2.dpToPx
import app.util2.setClickListener
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.google.android.material.imageview.ShapeableImageView
import viewbindings.FilterItemBinding

class FilterViewHolder(
    val binding: FilterItemBinding,
    val onFilterSelected: CameraPreviewFunctionRef
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    fun bind(position: Int, filter: Filter) {
        val isSelected = filter.selected
        // Selected filters inset the thumbnail by 8dp on every side and show the indicator;
        // unselected ones reset the margins to 0 and hide it.
        val ivLp =
            (binding.imgThumbnail as ShapeableImageView).layoutParams as ConstraintLayout.LayoutParams
        if (isSelected) {
            val padding = 8.dpToPx
            ivLp.setMargins(padding, padding, padding, padding)
        } else {
            ivLp.setMargins(
                0,
                0,
                0,
                0
            )
        }

        (binding.imgSelected as View).visibility =
            if (isSelected) View.VISIBLE else View.GONE
        (binding.imgThumbnail as ShapeableImageView).layoutParams = ivLp
        (binding.root as ConstraintLayout).setClickListener {
            onFilterSelected(
                    position,
                    filter
                )
        }
    }


}
