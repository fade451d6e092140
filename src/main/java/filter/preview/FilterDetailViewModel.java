/*
 * ViewModel for a filter detail page. The constructor requires a non-null filterId from the saved
 * state. It then sets up a lazily built filter, a selected-item state that starts empty, and a
 * channel-backed event stream for the page's player. The saved state must therefore hold filterId
 * before the ViewModel is created, or construction fails.
 */
package filter.preview;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dispatcher.DispatcherProvider;
import app.filter.ui.SwitchInvoker;

import com.veltelix.pirates.guess.filter.domain.model.FilterPreview;

import data.FilterRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FilterDetailViewModel extends ViewModel {

    public final DispatcherProvider dispatcher;

    public final Flow<Event> eventFlow;

    public final Channel<Event> eventSender;
    public final FilterArgs filterArgs;
    public final Lazy lazyFilter;
    public final FilterRepository repository;
    public final MutableStateFlow<FilterPreview> selectedItemFlow;
    public final Flow selectedItemState;

    public FilterDetailViewModel(SavedStateHandle savedStateHandle, FilterRepository repository, DispatcherProvider dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        // The contains check comes first so a missing key and a stored null each get their own
        // error message. Both cases reject the ViewModel.
        if (!savedStateHandle.contains("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        String filterId = (String) savedStateHandle.get("filterId");
        if (filterId == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        this.filterArgs = new FilterArgs(filterId);
        // The lazy value is built only when it is first read, not during construction.
        this.lazyFilter = LazyKt.lazy(new SwitchInvoker(this, 5));
        // No item is selected at first, so the state holds null until something is written to
        // selectedItemFlow.
        MutableStateFlow<FilterPreview> stateFlow = StateFlowKt.MutableStateFlow(null);
        this.selectedItemFlow = stateFlow;
        // Eager sharing starts collecting at once in viewModelScope, so selectedItemState follows
        // selectedItemFlow from construction until the ViewModel is cleared.
        this.selectedItemState = FlowKt.stateIn(stateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        // Capacity 0 makes a rendezvous channel: a send suspends until a collector takes the
        // event, so nothing is buffered when no one is listening.
        Channel<Event> channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.eventSender = channel;
        // eventFlow reads the same channel as eventSender, so anything sent through it arrives on
        // eventFlow.
        this.eventFlow = FlowKt.receiveAsFlow(channel);
    }

    /** What the page's player is told: to stop, or to play the preview's video at url. */
    public interface Event {
        /**
         * One shared instance, so a stop event can be compared by identity.
         */
        Event StopPlayer = new Event() { };

        /**
         * Carries the new url for the player to load.
         */
        final class UrlChanged implements Event {
            public final String url;

            public UrlChanged(String url) {
                this.url = url;
            }
        }
    }
}
