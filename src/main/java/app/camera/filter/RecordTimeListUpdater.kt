/*
 * Refreshes the record-length picker: it flags the selected entry, submits the list, scrolls to
 * the selection once the list is applied, and labels the selection with its formatted duration.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTimeItem
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.R
import kotlin.jvm.internal.Ref
import util.formatDuration

class RecordTimeListUpdater(
    private val fragment: CameraPreviewFragment
) {
    suspend operator fun invoke(input: Pair<RecordTime, List<RecordTime>>) {
        val (selected, list) = input

        // Holds the selected index; it stays 0 when no entry equals the selection, so the list
        // then scrolls to the top.
        val index = Ref.IntRef()
        val result = list.mapIndexed { i, item ->
                        (selected == item).also { isSelected ->
                            if (isSelected) index.element = i
                        }
                        RecordTimeItem(item, selected == item)
                    }

        // The scroll waits for the commit callback so that it targets the new list.
        fragment.recordTimeAdapter.value.submitList(result, {
            fragment.binding.recordList.scrollToPosition(index.element)
        })

        fragment.binding.recordTimeLabel.text = fragment.getString(
            R.string.after_countdown,
            formatDuration(selected.value)
        )
    }
}
