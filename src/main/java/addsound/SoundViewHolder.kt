/*
 * Holds a row's AnnotationContext binding and its selection callback; the binding's root, cast to
 * ConstraintLayout, becomes the item view.
 */
package addsound

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AnnotationContext
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

class SoundViewHolder(
    val binding: AnnotationContext,
    val onSoundSelected: (Sound) -> Unit
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
