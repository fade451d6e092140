/*
 * Resumes CameraPreviewViewModel.loadSound after it suspends by storing the delivered result and
 * calling loadSound again with a null first argument and this object.
 */
package app.camera.filter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterContinuation extends ContinuationImpl {
    public CameraPreviewViewModel pipeline;
    public Object result;
    public int labelBits;
    public final CameraPreviewViewModel processor;

    public FilterContinuation(CameraPreviewViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.processor = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the sign bit; the other bits of labelBits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.processor.loadSound(null, this);
    }
}
