package app.filter;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.util2.ChannelFactory;

import channels.Channel;

import collections.EmptyList;

import data.FilterRepository;

import flow.ChannelReceiveFlow;
import flow.FlowBuilder;
import flow.MappedFlow;
import flow.MutableStateFlow;
import flow.SharingPolicies;
import flow.StateFlow;

public final class FilterDetailViewModel extends ViewModel {
    public final Channel eventChannel;
    public final ChannelReceiveFlow events;
    public final String filterId;
    public String currentFilterId;

    public final MutableStateFlow filters;

    public final StateFlow state;
    public final FilterRepository savedState;

    public FilterDetailViewModel(SavedStateHandle savedStateHandle, FilterRepository savedState) {
        this.savedState = savedState;
        // The id must be present and non-null; otherwise construction throws
        // IllegalArgumentException, so no instance exists without an id.
        if (!savedStateHandle.a.containsKey("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        String string = (String) savedStateHandle.b("filterId");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        this.filterId = string;
        Channel channel = ChannelFactory.create(0, 7, null);
        this.eventChannel = channel;
        // Reads from eventChannel, so values sent to the channel appear on this flow.
        this.events = new ChannelReceiveFlow(channel);
        // Starts equal to the argument id; filterId stays fixed while this field can change.
        this.currentFilterId = this.filterId;
        // Starts empty, and state also starts from an empty list, so observers see an empty state
        // before any load finishes.
        MutableStateFlow filterList = FlowBuilder.mutableStateFlow(EmptyList.INSTANCE);
        this.filters = filterList;
        // state is derived from filters through FilterLoadCoroutine, so each change to filters is
        // mapped again.
        StateFlow stateFlow = FlowBuilder.stateIn(new MappedFlow(new FilterLoadCoroutine(this, null), filterList), androidx.lifecycle.X_2.h(this), SharingPolicies.defaultPolicy(), EmptyList.INSTANCE);
        this.state = stateFlow;
    }
}
