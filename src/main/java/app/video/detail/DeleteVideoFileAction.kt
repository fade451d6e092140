/*
 * Deletes a video's repository record, then removes its file if one still exists at the stored
 * path.
 */
package app.video.detail

import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import java.io.File

class DeleteVideoFileAction(
    private val viewModel: MyVideoDetailViewModel,
    private val video: MyVideo
) {

    /**
     * Performs file I/O without switching dispatcher; LoadVideoAction calls it inside
     * Dispatchers.IO.
     */
    suspend fun run() {
        val repo = viewModel.repository
        repo.delete(video)
        val file = File(video.path)
        if (file.exists()) {
            file.delete()
        }
    }
}
