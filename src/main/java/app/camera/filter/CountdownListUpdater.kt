/*
 * Shows the chosen countdown: the button takes the selected entry's icon, and the adapter receives
 * every entry, each flagged as selected when it equals that choice.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTimeItem
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

class CountdownListUpdater(
    private val fragment: CameraPreviewFragment
) {
    suspend operator fun invoke(input: Pair<CountdownTime, List<CountdownTime>>) {
        val (selected, list) = input

        fragment.binding.countdownButton.apply {
            setImageResource(selected.icon)

            // With no equal entry in the list, nothing is marked.
            val result = list.map { item -> CountdownTimeItem(item, selected == item) }

            fragment.countdownAdapter.value.submitList(result)
        }
    }
}
