/*
 * Shows Sound items in a RecyclerView. Each row is inflated from item_sound, and its four child
 * views are looked up and wrapped in an AnnotationContext. A SoundViewHolder holds that binding
 * together with the selection callback. A full bind goes through bindSound, which sets the name,
 * icons, time and selection colours and routes the row click through ClickAction kind 0 to
 * onSoundSelected. An Elapsed payload refreshes only the time text and leaves the rest of the row
 * as it was.
 */
package addsound

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.filter.FilterDiffCallback
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import binding.AnnotationContext
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

class SoundAdapter(
    private val onSoundSelected: (Sound) -> Unit
) : ListAdapter<Sound, SoundViewHolder>(FilterDiffCallback(1)) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SoundViewHolder {
        val inflater = LayoutInflater
            .from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(
            R.layout.item_sound,
            parent,
            false
        )

        // missingId is set before each lookup, so the exception names the first absent view. For
        // example, if soundTime is missing, the message names soundTime, not guessTitle.
        var missingId = R.id.platformIcon
        val playIcon = ViewFinder.find(R.id.platformIcon, view) as ImageView?
        if (playIcon != null) {
            missingId = R.id.soundSelectIcon
            val selectIcon = ViewFinder.find(R.id.soundSelectIcon, view) as ImageView?
            if (selectIcon != null) {
                missingId = R.id.soundTime
                val timeText = ViewFinder.find(R.id.soundTime, view) as TextView?
                if (timeText != null) {
                    missingId = R.id.guessTitle
                    val nameText = ViewFinder.find(R.id.guessTitle, view) as TextView?
                    if (nameText != null) {
                        // The slots map as first to the play icon, second to the select icon,
                        // third to the time text and fourth to the name text; bindSound and the
                        // Elapsed path depend on this order.
                        val binding = AnnotationContext(
                            view as ConstraintLayout,
                            playIcon,
                            selectIcon,
                            timeText,
                            nameText,
                            14
                        )
                        return SoundViewHolder(
                            binding,
                            onSoundSelected
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: SoundViewHolder,
        position: Int
    ) {
        bindSound(holder, position)
    }

    override fun onBindViewHolder(
        holder: SoundViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindSound(holder, position)
        } else {
            // Only the first payload is checked; any other payload type falls back to a full bind.
            when (val first = payloads.first()) {
                is Elapsed -> {
                    val item = getItem(position)
                    val elapsedText = first.newElapsed
                    val b = holder.binding

                    val ctx: Context = (b.root as ConstraintLayout).context

                    // Formats the Elapsed text and the item's duration with audio_time_format.
                    // Visibility and colours stay as the last full bind left them.
                    val durationText =
                        ctx.getString(
                            R.string.audio_time_format,
                            elapsedText,
                            item.duration
                        )
                    (b.third as TextView).text = durationText
                }
                else -> bindSound(holder, position)
            }
        }
    }

    /**
     * Applies item data and interactions to the provided holder.
     *
     * For the random option (empty url), the duration and selection icon
     * are hidden and a different icon is shown.
     *
     * @param holder the ViewHolder to bind data to
     * @param position the position in the list
     */
    private fun bindSound(
        holder: SoundViewHolder,
        position: Int
    ) {
        val sound = getItem(position)
        val isRandom = sound.url.isEmpty()

        val b = holder.binding
        val root = b.root as ConstraintLayout
        val ctx: Context = root.context
        val selectIcon = b.second as ImageView
        val timeView = b.third as TextView

        (b.fourth as TextView).text = sound.name
        selectIcon.visibility =
            if (isRandom) View.GONE
            else View.VISIBLE

        timeView.visibility =
            if (isRandom) View.GONE
            else View.VISIBLE

        val playRes =
            if (isRandom) R.drawable.ic_random
            else R.drawable.ic_sound_play

        (b.first as ImageView).setImageResource(playRes)

        // The time text is set only for sounds that are not random; a random row keeps its time
        // view hidden.
        if (!isRandom) {
            val timeText =
                ctx.getString(
                    R.string.audio_time_format,
                    sound.elapsed,
                    sound.duration
                )
            timeView.text = timeText
        }

        // The selection state sets the background, the select icon and the time text colour
        // together.
        val isSelected = sound.selected
        val bg =
            if (isSelected) R.color.bg_sound_selected
            else R.color.bg_benefit_not_selected

        val iconRes =
            if (isSelected) R.drawable.ic_selected
            else R.drawable.ic_unselected
        val lblColor =
            if (isSelected) ctx.getColor(R.color.white)
            else ctx.getColor(R.color.sound_text_color)

        root.setBackgroundResource(bg)
        selectIcon.setImageResource(iconRes)
        timeView.setTextColor(lblColor)

        // The click listener is replaced on every full bind, so a click passes the sound from the
        // latest bind to onSoundSelected.
        ViewClickHelper.setOnClick(root, ClickAction(0, holder, sound))
    }
}
