package app.camera.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragmentArgs

import app.filter.provider.FilterProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

import util.launchCoroutine

class CameraPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val settings: FilterProvider
) :
    ViewModel() {

    /**
     * Arguments are read from the saved state on first use, so they are still available after the
     * process is recreated.
     */
    private val arguments by lazy { CameraPreviewFragmentArgs.fromSavedStateHandle(savedStateHandle) }
    private val filterId by lazy { arguments.filterId }
    var filterJob: Job? = null
    var soundJob: Job? = null
    var recordJob: Job? = null

    private val _flashEnabled = MutableStateFlow(false)
    val flashEnabled = _flashEnabled.asStateFlow()

    private val _recordState = MutableStateFlow(RecordState.IDLE)
    val recordState = _recordState.asStateFlow()

    private val _timerSeconds = MutableStateFlow(0)
    val timerSeconds = _timerSeconds.asStateFlow()

    /**
     * Channel-backed flows hand each event to one collector, once. With the default rendezvous
     * capacity, a send waits until a collector takes it.
     */
    private val _squareRegion = Channel<Any>()
    val squareRegion = _squareRegion.receiveAsFlow()

    private val _lengthSelectionState = MutableStateFlow(-1)
    val lengthSelectionState = _lengthSelectionState.asStateFlow()

    private val _errorState = Channel<Any>()
    val errorState = _errorState.receiveAsFlow()

    private val recordTime = MutableStateFlow(RecordTime._2M)
    /**
     * Pairs the current choice with the full list of options. The initial pair matches the
     * default, so collectors never see an empty state.
     */
    val recordTimeState = combine(
        flow = recordTime,
        flow2 = MutableStateFlow(RecordTime.entries),
        transform = ::Pair
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(RecordTime._2M, RecordTime.entries))

    private val audioEnabled = MutableStateFlow(false)
    val audioEnabledState = audioEnabled.asStateFlow()

    private val countdown = MutableStateFlow(CountdownTime.THREE)
    /**
     * Same pattern as recordTimeState. The default countdown is THREE.
     */
    val countdownState = combine(
        flow = countdown,
        flow2 = MutableStateFlow(CountdownTime.entries),
        transform = ::Pair
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(CountdownTime.THREE, CountdownTime.entries))

    val ch = MutableStateFlow<Sound?>(null)
    val soundState = ch.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val channel = Channel<Any>()

    val _eventsFlow = channel.receiveAsFlow()

    private val selectedFilterState = MutableStateFlow<Filter?>(null)
    private val cop = MutableStateFlow(emptyList<Filter>())

    // Index of the selected filter within the loaded filters, together with that list
    val filterUiState = combine(
        flow = selectedFilterState,
        flow2 = cop,
        transform = { filter, filters -> filter to filters }
    ).map { (filter, filters) ->
        filters.indexOfFirst { it.id == filter?.id } to filters
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(-1, emptyList()))

    private val _lastResult = MutableStateFlow<Any?>(null)
    val lastResult = _lastResult.asStateFlow()

    init {
        launchCoroutine {
            loadFilters()
        }
    }


    fun setSelectedFilter(filter: Filter) {
        selectedFilterState.value = filter
    }
    fun setRecordState(state: RecordState) {
        _recordState.value = state
    }

    /**
     * Publishes the list before selecting a filter, so filterUiState can resolve an index. If no
     * filter matches filterId, the selection is left unchanged.
     */
    private suspend fun loadFilters() {
        val filters = withContext(Dispatchers.IO) {
            settings.getFilterLists()
        }
        cop.value = filters

        val result = withContext(Dispatchers.IO) {
            filters.firstOrNull { it.id == filterId }
        }
        if (result != null) {
            setSelectedFilter(result)
        }
    }

    /**
     * Replaces the current sound with whatever the repository returns for this url.
     */
    suspend fun loadSound(url: String) {
        val result = withContext(Dispatchers.IO) {
            settings.getSound(url)
        }
        ch.value = result
    }

    /**
     * Cancels the jobs stored by the view, which may run outside viewModelScope. Setting them to
     * null drops the references.
     */
    override fun onCleared() {
        soundJob?.cancel(null)
        soundJob = null
        filterJob?.cancel(null)
        filterJob = null
        recordJob?.cancel(null)
        recordJob = null
    }
}
