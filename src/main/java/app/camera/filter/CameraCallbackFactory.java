package app.camera.filter;

import app.ads2.CameraPreviewFunctionRef;
import app.filter.FilterEventDispatcher;
import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.FilterAdapter;
import app.ui.adapter.RecordAdapter;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 builds the filter adapter, 1 builds the countdown adapter, and any other value builds the
 * record adapter. Each adapter calls back into the fragment.
 */
public final class CameraCallbackFactory implements Function0 {
    public final int kind;
    public final CameraPreviewFragment fragment;

    public CameraCallbackFactory(CameraPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The name and signature strings must match the fragment's method. The arity is 2
                // here for the (int, Filter) parameters and 1 in the other two branches.
                return new FilterAdapter(new CameraPreviewFunctionRef(2, this.fragment, CameraPreviewFragment.class, "onFilterSelected", "onFilterSelected(ILcom/veltelix/pirates/guess/filter/domain/model/filter/Filter;)V", 0, 3));
            case 1:
                return new CountdownAdapter(new FilterEventDispatcher(1, this.fragment, CameraPreviewFragment.class, "onTimerSelected", "onTimerSelected(Lcom/veltelix/pirates/guess/filter/domain/model/record/CountdownTime;)V", 0, 10));
            default:
                return new RecordAdapter(new FilterEventDispatcher(1, this.fragment, CameraPreviewFragment.class, "onRecordTimeSelected", "onRecordTimeSelected(Lcom/veltelix/pirates/guess/filter/domain/model/record/RecordTime;)V", 0, 9));
        }
    }
}
