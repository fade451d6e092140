/*
 * Refreshes repository preferences, then emits Unit on events to signal completion.
 */
package guideline

class GuidelineLoadTask(private val viewModel: GuidelineViewModel) {

    suspend fun run() {
        viewModel.repository.updatePreferences()
        viewModel.events.emit(Unit)
    }
}
