package videolibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.VideoGroup
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repository.VideoRepository
import repositoryimpl.VideoRepositoryImpl

class VideoLibraryViewModel(repository: VideoRepository) : ViewModel() {

    /**
     * An upstream list equal to the last one is treated as unchanged, so only a changed list is
     * regrouped. stateIn starts collecting at once with an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    val videoGroups: StateFlow<List<VideoGroup>> =
        (repository as VideoRepositoryImpl).videoDao.getAllVideo()
            .distinctUntilChanged(DatabaseDefinitions(0) as (List<MyVideo>, List<MyVideo>) -> Boolean)
            .map { it ->
                val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                // A new formatter per emission, because SimpleDateFormat is not thread-safe.
                groupVideosByMonth(it, dateFormat)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
