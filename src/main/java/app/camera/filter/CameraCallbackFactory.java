/*
 * On each invoke, builds a new adapter for the camera screen chosen by kind and wires its callback
 * to the given fragment. Kind 0 gives a FilterAdapter, kind 1 a CountdownAdapter and any other
 * kind a RecordAdapter.
 */
package app.camera.filter;

import app.ads2.CameraPreviewFunctionRef;
import app.filter.FilterEventDispatcher;
import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.FilterAdapter;
import app.ui.adapter.RecordAdapter;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;
import kotlin.jvm.functions.Function0;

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
                // Kind 3 of the function reference taps a filter of the strip; the other two
                // branches name the fragment's handlers for the dispatcher.
                return new FilterAdapter(new CameraPreviewFunctionRef(3, this.fragment));
            case 1:
                // The dispatcher gets the fragment, its class, the handler name and its JVM
                // signature, which takes one CountdownTime.
                return new CountdownAdapter(new FilterEventDispatcher(1, this.fragment, CameraPreviewFragment.class, "onTimerSelected", "onTimerSelected(Lcom/veltelix/pirates/guess/filter/domain/model/record/CountdownTime;)V", 0, 10));
            // Any kind other than 0 and 1 lands here, and the handler signature takes one
            // RecordTime.
            default:
                return new RecordAdapter(new FilterEventDispatcher(1, this.fragment, CameraPreviewFragment.class, "onRecordTimeSelected", "onRecordTimeSelected(Lcom/veltelix/pirates/guess/filter/domain/model/record/RecordTime;)V", 0, 9));
        }
    }
}
