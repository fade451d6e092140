package app.filter.preview;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import data.FilterRepository;

import domain.EventTracker;
import domain.ResultNavigator;

import kotlin.collections.EmptyList;

import util.ChannelFactory;
import util.ViewModelScopes;

import Vc.e_2;

import Wc.X_2;
import Wc.c0;
import Wc.d_2;
import Wc.p0_2;

import java.util.Map;

public final class ResultPreviewViewModel extends ViewModel {
    public final e_2 _event;
    public final e_2 _navigation;
    public final p0_2 _uiState;
    public final p0_2 _uiState2;
    public final d_2 event;
    public final EventTracker eventTracker;
    public final FilterRepository filterRepository;
    public final String filterId;
    public final d_2 navigation;
    public final ResultNavigator resultNavigator;
    public final String resultPath;
    public final X_2 uiState;
    public final X_2 uiState2;

    public ResultPreviewViewModel(SavedStateHandle savedStateHandle, FilterRepository filterRepository, ResultNavigator resultNavigator, EventTracker eventTracker) {
        this.filterRepository = filterRepository;
        this.resultNavigator = resultNavigator;
        this.eventTracker = eventTracker;
        // filterId and resultPath must be present and non-null. length is optional but may not be
        // null when present. Any breach throws IllegalArgumentException, so the view model is
        // never built with a null id or path.
        Map values = savedStateHandle.regular;
        if (!values.containsKey("filterId")) {
            throw new IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue");
        }
        String str = (String) savedStateHandle.get("filterId");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value");
        }
        if (!values.containsKey("resultPath")) {
            throw new IllegalArgumentException("Required argument \"resultPath\" is missing and does not have an android:defaultValue");
        }
        String str2 = (String) savedStateHandle.get("resultPath");
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"resultPath\" is marked as non-null but was passed a null value");
        }
        // length is only checked here, not stored.
        if (values.containsKey("length") && (Integer) savedStateHandle.get("length") == null) {
            throw new IllegalArgumentException("Argument \"length\" of type integer does not support null values");
        }
        // Fields are assigned only after every argument check has passed.
        this.resultPath = str2;
        this.filterId = str;
        // The list state starts empty and the flag state starts false until the loader changes
        // them.
        this._uiState = c0.c(EmptyList.INSTANCE);
        this.uiState = new X_2(this._uiState);
        this._uiState2 = c0.c(Boolean.FALSE);
        this.uiState2 = new X_2(this._uiState2);
        // Events and navigation get separate channels, so emissions on one never reach the other.
        this._event = ChannelFactory.createChannel(0, 7, null);
        this.event = new d_2(this._event);
        this._navigation = ChannelFactory.createChannel(0, 7, null);
        this.navigation = new d_2(this._navigation);
        // Loading starts last because PreviewListLoader receives this view model and needs every
        // field set.
        ViewModelScopes.launch(this, new PreviewListLoader(this, null));
    }
}
