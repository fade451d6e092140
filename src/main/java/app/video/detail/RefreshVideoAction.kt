/*
 * Reloads the video by id on the IO dispatcher and stores the result in videoState.
 */
package app.video.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshVideoAction(
    private val viewModel: MyVideoDetailViewModel
) {

    suspend fun run() {
        val video = withContext(Dispatchers.IO) {
            QueryVideoByIdAction(viewModel).run()
        }
        // A null result is stored as well, which clears any previously shown video.
        viewModel.videoState.value = video
    }
}
