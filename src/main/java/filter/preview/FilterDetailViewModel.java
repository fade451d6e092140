package filter.preview;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dispatcher.DispatcherProvider;
import app.filter.ui.SwitchInvoker;
import app.util2.ChannelFactory;
import app.util2.LazyKt;

import coroutines.EventSender;
import coroutines.Flow;
import coroutines.FlowBuilder;
import coroutines.MutableStateFlow;
import coroutines.SharingStarted;
import coroutines.channels.Channel;

import data.FilterRepository;

import kotlin.Lazy;

public final class FilterDetailViewModel extends ViewModel {

    public final DispatcherProvider dispatcher;

    public final Channel eventFlow;

    public final EventSender eventSender;
    public final FilterArgs filterArgs;
    public final Lazy lazyFilter;
    public final FilterRepository repository;
    public final MutableStateFlow selectedItemFlow;
    public final Flow selectedItemState;

    public FilterDetailViewModel(SavedStateHandle savedStateHandle, FilterRepository repository, DispatcherProvider dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        // Presence is checked before nullness, so a missing key and an explicit null fail with
        // different messages. Either one aborts construction.
        if (!savedStateHandle.regular.containsKey("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        // A non-String value under "filterId" throws ClassCastException here.
        String filterId = (String) savedStateHandle.get("filterId");
        if (filterId == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        this.filterArgs = new FilterArgs(filterId);
        // The filter lookup is deferred until lazyFilter is first read.
        this.lazyFilter = LazyKt.lazy(new SwitchInvoker(this, 5));
        MutableStateFlow stateFlow = FlowBuilder.stateFlow(null);
        this.selectedItemFlow = stateFlow;
        // Shared from the start in the view-model scope with initial value null, so
        // selectedItemState holds a value before anyone collects it.
        this.selectedItemState = FlowBuilder.stateIn(stateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.eagerly(), null);
        Channel channel = ChannelFactory.create$default(0, 7, null);
        this.eventFlow = channel;
        // The sender wraps the same channel as eventFlow, so anything sent through it arrives on
        // eventFlow.
        this.eventSender = new EventSender(channel);
    }
}
