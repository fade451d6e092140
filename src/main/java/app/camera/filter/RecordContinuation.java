/*
 * Resumes CameraPreviewViewModel.loadFilters after a suspension: invokeSuspend saves the incoming
 * result and passes this object back into loadFilters.
 */
package app.camera.filter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordContinuation extends ContinuationImpl {
    public CameraPreviewViewModel pipeline;
    public Object result;
    public int labelBits;
    public final CameraPreviewViewModel processor;

    public RecordContinuation(CameraPreviewViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.processor = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, and the lower bits of labelBits stay as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.processor.loadFilters(this);
    }
}
