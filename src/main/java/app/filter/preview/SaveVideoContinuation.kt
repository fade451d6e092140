package app.filter.preview

import app.filter.list.VideoRepository
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import video.VideoDaoCallable

suspend fun ResultPreviewViewModel.saveVideo(video: MyVideo) {
    // eventTracker must be a VideoRepository or this cast throws ClassCastException.
    val videoStore = (eventTracker as VideoRepository).videoDao
    val callable = VideoDaoCallable(videoStore, video, 0)
    T1.g_2.b(videoStore.database, callable)
    return
}
