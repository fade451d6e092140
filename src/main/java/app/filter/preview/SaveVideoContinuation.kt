package app.filter.preview

import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import repositoryimpl.VideoRepositoryImpl

suspend fun ResultPreviewViewModel.saveVideo(video: MyVideo) {
    // eventTracker must be a VideoRepositoryImpl or this cast throws ClassCastException.
    val videoStore = (eventTracker as VideoRepositoryImpl).videoDao
    videoStore.insert(video)
    return
}
