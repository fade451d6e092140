/*
 * Shows the passcode keyboard keys in a list. It inflates one key view per item and, at bind time,
 * labels each key with its value and wires its tap to the callback the adapter was constructed
 * with.
 */
package passcode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import bindings.ItemKeyboardKeyBinding
import app.filter.FilterDiffCallback
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key
import app.util2.onClick
import java.util.Locale

class KeyboardAdapter(private val onKeyClick: (Key) -> Unit) : ListAdapter <Key, KeyViewHolder>(FilterDiffCallback(14)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder = KeyViewHolder(
        ItemKeyboardKeyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        onKeyClick
    )

    override fun onBindViewHolder(
        holder: KeyViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Only keys with a non-negative value get a label and a click handler. Any other key is
        // bound with neither, so it shows no number and does not react to taps.
        if (item.value >= 0) {
            holder.binding.keyLabel.text = String.format(Locale.getDefault(), "%d", item.value)
            holder.binding.root.onClick {
                holder.onKeyClick(item)
            }
        }
    }
}
