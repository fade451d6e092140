package app.camera.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import app.filter.ui.SwitchInvoker

import app.filter.provider.FilterProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.enums.EnumEntries

import util.launchCoroutine

@Suppress("UNCHECKED_CAST")
class CameraPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val settings: FilterProvider
) :
    ViewModel() {

    /**
     * Arguments are read from the saved state on first use, so they are still available after the
     * process is recreated.
     */
    val lazyArguments = lazy { SwitchInvoker(savedStateHandle, 2).invoke() as CameraPreviewFragmentArgs }
    val lazyService = lazy { SwitchInvoker(this, 3).invoke() as String }
    var filterJob: Job? = null
    var soundJob: Job? = null
    var recordJob: Job? = null

    private val _flashEnabled = MutableStateFlow(false)
    val flashEnabled = _flashEnabled.asStateFlow()

    private val _recordState = MutableStateFlow(RecordState.IDLE)
    val recordStateFlow = _recordState.asStateFlow()

    val timerSecondsState = MutableStateFlow(0)
    val timerSeconds = timerSecondsState.asStateFlow()

    /**
     * Shared flows hand each event to the collectors present; the one-slot buffer lets an emit from
     * a cancelled countdown still go out.
     */
    val filterEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val filterEventsFlow = filterEvents.asSharedFlow()

    val selectedLengthState = MutableStateFlow(-1)
    val selectedLength = selectedLengthState.asStateFlow()

    val sharedEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sharedEventsFlow = sharedEvents.asSharedFlow()

    val recordTimeState = MutableStateFlow(RecordTime._2M)
    /**
     * Pairs the current choice with the full list of options. The initial pair matches the
     * default, so collectors never see an empty state.
     */
    val recordTimeUiState = combine(
        flow = recordTimeState,
        flow2 = MutableStateFlow(RecordTime.entries),
        transform = SelectionMapper(3, null, 0) as suspend (RecordTime, EnumEntries<RecordTime>) -> Pair<RecordTime, List<RecordTime>>
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(RecordTime._2M, RecordTime.entries))

    val soundEnabledState = MutableStateFlow(false)
    val soundEnabled = soundEnabledState.asStateFlow()

    val countdownState = MutableStateFlow(CountdownTime.THREE)
    /**
     * Same pattern as recordTimeState. The default countdown is THREE.
     */
    val countdownUiState = combine(
        flow = countdownState,
        flow2 = MutableStateFlow(CountdownTime.entries),
        transform = SelectionMapper(3, null, 1) as suspend (CountdownTime, EnumEntries<CountdownTime>) -> Pair<CountdownTime, List<CountdownTime>>
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(CountdownTime.THREE, CountdownTime.entries))

    val selectedSoundState = MutableStateFlow<Sound?>(null)
    val selectedSound = selectedSoundState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /** Channel-backed: each event goes to one collector, once. */
    val unknownFilterEvents = Channel<Unit>()

    val filterUpdatesFlow = unknownFilterEvents.receiveAsFlow()

    /** The data of the selected filter, drawn over the camera (null: nothing drawn). */
    val _filterState = MutableStateFlow<FilterData?>(null)
    val errorFlow = _filterState.asStateFlow()

    val selectedFilter = MutableStateFlow<Filter?>(null)
    private val cop = MutableStateFlow(emptyList<Filter>())

    // Index of the selected filter within the loaded filters, together with that list (the
    // selected one marked)
    val filterListUi = combine(
        flow = selectedFilter,
        flow2 = cop,
        transform = { filter, filters -> filter to filters }
    ).map { (filter, filters) ->
        FilterFlowJob(this, filter, filters)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(-1, emptyList()))

    private val _lastResult = MutableStateFlow<Any?>(null)
    val lastResult = _lastResult.asStateFlow()

    init {
        launchCoroutine {
            FilterLoadJob(this@CameraPreviewViewModel)
        }
        // Each selection loads that filter's data (and its sound).
        filterJob = launchCoroutine {
            filterListUi.collectLatest { selectedFilterLoader(it) }
        }
    }


    fun setSelectedFilter(filter: Filter) {
        selectedFilter.value = filter
    }
    fun setRecordState(state: RecordState) {
        _recordState.value = state
        // Recording runs its clock until the chosen length.
        if (state == RecordState.RECORDING) {
            recordJob?.cancel(null)
            recordJob = launchCoroutine { countdownTicker(recordTimeState.value.value) }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        _flashEnabled.value = enabled
    }

    /** The countdown before recording, from the chosen countdown time; the clock restarts at 0. */
    fun startCountdown() {
        timerSecondsState.value = 0
        recordJob?.cancel(null)
        recordJob = launchCoroutine { countdownRunner(this, countdownState.value) }
    }

    /** Stops the countdown or the recording clock, whichever runs. */
    fun stopCountdown() {
        recordJob?.cancel(null)
        recordJob = null
    }

    /** Waits for the saved clip: a clip that does not come within 5 s is reported as an error. */
    fun saveRecording() {
        recordJob = launchCoroutine { delayedFlagSetter() }
    }

    /**
     * Publishes the list before selecting a filter, so filterUiState can resolve an index. If no
     * filter matches filterId, the selection is left unchanged.
     */
    suspend fun loadFilters() {
        // The catalogue's filter lists, read by the compiled lambda that reads them (the provider
        // is the app's FilterSource).
        val filters = withContext(Dispatchers.IO, RecordStateCollector(this, null) as suspend CoroutineScope.() -> List<Filter>)
        cop.value = filters

        val result = withContext(Dispatchers.IO) {
            filterByIdFinder(filters)
        }
        if (result != null) {
            setSelectedFilter(result)
        }
    }

    /**
     * Replaces the current sound with the sound of the filter with this id (null: the opened
     * filter).
     */
    suspend fun loadSound(filterId: String?) {
        val result = withContext(Dispatchers.IO) {
            filterSoundFinder(filterId)
        }
        selectedSoundState.value = result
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
