/*
 * Holds the screen state for one filter, named by the "filterId" argument read once at
 * construction. A MutableStateFlow of filters feeds a mapLatest transform in the view-model scope,
 * and its output is exposed as the state StateFlow, which starts as an empty list. One-off events
 * go through a rendezvous channel exposed as the events Flow. A FilterRepository is held
 * alongside.
 */
package app.filter;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlin.collections.CollectionsKt;

import data.FilterRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FilterDetailViewModel extends ViewModel {
    public final Channel eventChannel;
    public final Flow events;
    public final String filterId;
    public String currentFilterId;

    public final MutableStateFlow filters;

    public final StateFlow state;
    public final FilterRepository savedState;

    public FilterDetailViewModel(SavedStateHandle savedStateHandle, FilterRepository savedState) {
        this.savedState = savedState;
        // A missing key and a stored null are rejected separately, so the message says which of
        // the two went wrong; either way construction fails with IllegalArgumentException.
        if (!savedStateHandle.contains("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        String string = (String) savedStateHandle.get("filterId");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        this.filterId = string;
        // Capacity 0 with SUSPEND makes a rendezvous channel: a sender suspends until a collector
        // of events takes the value, and receiveAsFlow hands each event to only one collector.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        this.events = FlowKt.receiveAsFlow(channel);
        this.currentFilterId = this.filterId;
        MutableStateFlow filterList = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.filters = filterList;
        // Eagerly starts the pipeline in the view-model scope at once, with no subscriber needed,
        // and it stops only when that scope ends; mapLatest cancels an unfinished transform when
        // filters changes again, so state reflects only the newest list.
        StateFlow stateFlow = FlowKt.stateIn(FlowKt.mapLatest(filterList, new FilterLoadCoroutine(this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
        this.state = stateFlow;
    }
}
