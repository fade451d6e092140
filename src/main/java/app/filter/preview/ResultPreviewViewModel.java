/*
 * Holds the state of the result preview screen: it reads filterId and resultPath from the
 * navigation arguments in SavedStateHandle, exposes a list of FilterPreview items and a boolean
 * flag as read-only StateFlows, and exposes string events and navigation signals as Flows over
 * channels. Everything is built in the constructor, which ends by launching PreviewListLoader in
 * viewModelScope, so loading starts as soon as the view model exists.
 */
package app.filter.preview;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.filter.provider.FilterProvider;

import com.veltelix.pirates.guess.filter.domain.model.FilterPreview;

import data.FilterRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import repository.VideoRepository;

public final class ResultPreviewViewModel extends ViewModel {
    public final Channel<String> _event;
    public final Channel<Unit> _navigation;
    public final MutableStateFlow<List<FilterPreview>> _uiState;
    public final MutableStateFlow<Boolean> _uiState2;
    public final Flow<String> event;
    public final VideoRepository eventTracker;
    public final FilterRepository filterRepository;
    public final String filterId;
    public final Flow<Unit> navigation;
    public final FilterProvider resultNavigator;
    public final String resultPath;
    public final StateFlow<List<FilterPreview>> uiState;
    public final StateFlow<Boolean> uiState2;

    public ResultPreviewViewModel(SavedStateHandle savedStateHandle, FilterRepository filterRepository, FilterProvider resultNavigator, VideoRepository eventTracker) {
        this.filterRepository = filterRepository;
        this.resultNavigator = resultNavigator;
        this.eventTracker = eventTracker;
        // contains is checked before get so that a missing key and a key mapped to null give
        // different errors; for example a filterId present as null passes here and fails at the
        // null check below.
        if (!savedStateHandle.contains("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        String str = (String) savedStateHandle.get("filterId");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        if (!savedStateHandle.contains("resultPath")) {
            throw new IllegalArgumentException("Required argument \"resultPath\" is missing and does not have an android:defaultValue");
        }
        String str2 = (String) savedStateHandle.get("resultPath");
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"resultPath\" is marked as non-null but was passed a null value");
        }
        // length is optional: an absent key passes, a key present with null throws, and its value
        // is not kept by this class.
        if (savedStateHandle.contains("length") && (Integer) savedStateHandle.get("length") == null) {
            throw new IllegalArgumentException("Argument \"length\" of type integer does not support null values");
        }
        this.resultPath = str2;
        this.filterId = str;
        // Starts with an empty list and false; outside code sees only the read-only uiState and
        // uiState2 views of these mutable flows.
        this._uiState = StateFlowKt.MutableStateFlow(CollectionsKt.<FilterPreview>emptyList());
        this.uiState = FlowKt.asStateFlow(this._uiState);
        this._uiState2 = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.uiState2 = FlowKt.asStateFlow(this._uiState2);
        // Rendezvous channels have no buffer: send suspends until a collector takes the value, and
        // receiveAsFlow hands each value to only one collector.
        this._event = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.event = FlowKt.receiveAsFlow(this._event);
        this._navigation = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.navigation = FlowKt.receiveAsFlow(this._navigation);
        // Launched last, after every flow and channel exists, because PreviewListLoader receives
        // this view model; the job is cancelled together with viewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewListLoader(this));
    }
}
