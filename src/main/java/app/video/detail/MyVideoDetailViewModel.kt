package app.video.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.VideoRepository

/** One saved video: play, share or delete it (navigation argument videoId). */
class MyVideoDetailViewModel(savedStateHandle: SavedStateHandle, val repository: VideoRepository) : ViewModel() {
    val videoId: Int = savedStateHandle["videoId"] ?: 0

    /** The video, once loaded (RefreshVideoAction); null while loading or when it is gone. */
    val videoState = MutableStateFlow<MyVideo?>(null)

    /** Turns true once the video was deleted (LoadVideoAction): the screen closes. */
    val refreshAction = MutableStateFlow(false)

    init {
        viewModelScope.launch { RefreshVideoAction(this@MyVideoDetailViewModel).run() }
    }
}
