/*
 * Holds one inflated keyboard key binding together with the click callback that the adapter
 * attaches when binding.
 */
package passcode

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemKeyboardKeyBinding
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key

class KeyViewHolder(
    val binding: ItemKeyboardKeyBinding,
    val onKeyClick: (Key) -> Unit
) : RecyclerView.ViewHolder(binding.root)
