/*
 * Tells RecyclerView's DiffUtil, for the item kind chosen by type, whether an old and a new item
 * are the same row, whether that row's shown content changed, and what partial payload to send.
 * Every branch casts both items to one class, so the type code must match the list's element class
 * or a ClassCastException is thrown. DiffUtil calls areItemsTheSame first, calls
 * areContentsTheSame only for pairs that match, and calls getChangePayload only when contents
 * differ. The payloads let the adapter update only the selection or elapsed time instead of
 * rebinding the row.
 */
package app.filter

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.SelectedChange
import app.ui.adapter.SelectedStateChange
import addsound.Elapsed
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.domain.model.LanguageSettingItem
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.Setting
import com.veltelix.pirates.guess.filter.domain.model.SharePlatform
import com.veltelix.pirates.guess.filter.domain.model.VideoGroup
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTimeItem
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTimeItem
import com.language_onboard.data.model.LanguageSelector

// The type selects which kind of item is compared and how; T is the adapter's item type.
class FilterDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * The key each branch compares is what DiffUtil treats as row identity, so changing a key
     * turns an edit into a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> ((oldItem as Filter).id == (newItem as Filter).id)
            // A sound is identified by url and name together, so the same url under a new name
            // counts as a different row.
            1 -> ((oldItem as Sound).url == (newItem as Sound).url) && (oldItem.name == newItem.name)
            2 -> ((oldItem as CountdownTimeItem).time == (newItem as CountdownTimeItem).time)
            3 -> ((oldItem as Filter).id == (newItem as Filter).id)
            4 -> (oldItem as RecordTimeItem).recordTime == (newItem as RecordTimeItem).recordTime
            5 -> ((oldItem as LanguageSelector).language.countryCode == (newItem as LanguageSelector).language.countryCode)
            6 -> ((oldItem as FilterPreview).id == (newItem as FilterPreview).id) && (oldItem.filterId == newItem.filterId)
            // Guideline, SharePlatform, Setting and Key compare whole objects here, so any
            // difference seen by equals makes a new row, and their content checks below add
            // nothing.
            7 -> oldItem as Guideline == newItem as Guideline
            8 -> ((oldItem as FilterPreview).id == (newItem as FilterPreview).id) && (oldItem.filterId == newItem.filterId)
            9 -> (oldItem as MyVideo).id == (newItem as MyVideo).id
            10 -> (oldItem as VideoGroup).date == (newItem as VideoGroup).date
            11 -> (oldItem as LanguageSettingItem).language == (newItem as LanguageSettingItem).language
            12 -> oldItem as SharePlatform == newItem as SharePlatform
            13 -> oldItem as Setting == newItem as Setting
            else -> oldItem as Key == newItem as Key
        }
    }

    /**
     * Returning false makes DiffUtil report a change for the row, which then asks getChangePayload
     * what changed.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> {
                ((oldItem as Filter).id == (newItem as Filter).id) &&
                        (oldItem.thumbnail == newItem.thumbnail) &&
                        (oldItem.name == newItem.name) &&
                        (oldItem.selected == newItem.selected)
            }

            1 -> {
                ((oldItem as Sound).url == (newItem as Sound).url) &&
                        (oldItem.name == newItem.name) &&
                        (oldItem.elapsed == newItem.elapsed) &&
                        (oldItem.duration == newItem.duration) &&
                        (oldItem.selected == newItem.selected)
            }

            2 -> {
                ((oldItem as CountdownTimeItem).time == (newItem as CountdownTimeItem).time) &&
                        (oldItem.isSelected == newItem.isSelected)
            }

            // Unlike type 0, this type leaves out name, so a renamed filter is rebound only if its
            // thumbnail or selection also changes.
            3 -> {
                ((oldItem as Filter).id == (newItem as Filter).id) &&
                        (oldItem.thumbnail == newItem.thumbnail) &&
                        (oldItem.selected == newItem.selected)
            }

            4 -> {
                ((oldItem as RecordTimeItem).recordTime == (newItem as RecordTimeItem).recordTime) &&
                        (oldItem.isSelected == newItem.isSelected)
            }

            5 -> {
                (oldItem as LanguageSelector) == (newItem as LanguageSelector)
            }

            // Type 6 compares hashtag, while type 8 compares caption instead; identity for both is
            // id plus filterId.
            6 -> {
                ((oldItem as FilterPreview).id == (newItem as FilterPreview).id) &&
                        (oldItem.filterId == newItem.filterId) &&
                        (oldItem.thumbnailUrl == newItem.thumbnailUrl) &&
                        oldItem.heart == newItem.heart &&
                        oldItem.credit == newItem.credit &&
                        oldItem.hashtag == newItem.hashtag
            }

            7 -> {
                oldItem as Guideline == newItem as Guideline
            }

            8 -> {
                ((oldItem as FilterPreview).id == (newItem as FilterPreview).id) &&
                        (oldItem.filterId == newItem.filterId) &&
                        (oldItem.caption == newItem.caption) &&
                        oldItem.credit == newItem.credit &&
                        oldItem.heart == newItem.heart &&
                        oldItem.thumbnailUrl == newItem.thumbnailUrl
            }

            9 -> {
                ((oldItem as MyVideo).id == (newItem as MyVideo).id) &&
                        (oldItem.path == newItem.path) &&
                        (oldItem.date == newItem.date)
            }

            10 -> {
                (oldItem as VideoGroup) == newItem as VideoGroup
            }

            11 -> {
                ((oldItem as LanguageSettingItem).language == (newItem as LanguageSettingItem).language &&
                        (oldItem.selected == newItem.selected))
            }

            12 -> {
                oldItem as SharePlatform == newItem as SharePlatform
            }

            13 -> {
                oldItem as Setting == newItem as Setting
            }

            else -> {
                oldItem as Key == newItem as Key
            }
        }

    }

    /**
     * A non-null result is applied to the bound row in place, while null makes the adapter rebind
     * the whole row.
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        // Types without a branch use the default, which returns null, so their changes always
        // cause a full rebind.
        return when (type) {
            0 -> {
                // Only a flip of selected gives a payload; a new thumbnail or name with the same
                // selection gives null and a full rebind.
                if ((oldItem as Filter).selected != (newItem as Filter).selected) SelectedChange(newItem.selected)
                else null
            }

            1 -> {
                // Elapsed is sent only when the selection is unchanged: elapsed 1000 to 2000 with
                // selected true both times gives Elapsed(2000), but if selection also flips the
                // result is null and the row is fully rebound.
                if (((oldItem as Sound).elapsed != (newItem as Sound).elapsed) &&
                    (oldItem.selected == newItem.selected)
                ) Elapsed(newItem.elapsed)
                else null
            }

            3 -> {
                if ((oldItem as Filter).selected != (newItem as Filter).selected) SelectedChange(newItem.selected)
                else null
            }

            // RecordTimeItem selection changes use SelectedStateChange, a different payload class
            // from the SelectedChange used for Filter rows.
            4 -> {
                if ((oldItem as RecordTimeItem).isSelected != (newItem as RecordTimeItem).isSelected) SelectedStateChange(
                    newItem.isSelected
                )
                else null
            }

            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
