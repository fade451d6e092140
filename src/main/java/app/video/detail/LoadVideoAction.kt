/*
 * Deletes the video held in videoState, both record and file, on the IO dispatcher, then emits
 * true on refreshAction.
 */
package app.video.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadVideoAction(
    private val viewModel: MyVideoDetailViewModel
) {

    suspend fun run() {
        // With no video loaded it returns without deleting anything or emitting a refresh.
        val current = viewModel.videoState.value ?: return
        withContext(Dispatchers.IO) {
            DeleteVideoFileAction(viewModel, current).run()
        }
        viewModel.refreshAction.emit(true)
    }
}
