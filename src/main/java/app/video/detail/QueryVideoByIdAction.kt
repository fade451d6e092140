/*
 * Fetches the video whose id the view model holds; the result is nullable.
 */
package app.video.detail

import com.veltelix.pirates.guess.filter.domain.model.MyVideo

class QueryVideoByIdAction(
    private val viewModel: MyVideoDetailViewModel
) {

    suspend fun run(): MyVideo? {
        return viewModel.repository.getById(viewModel.videoId)
    }
}
