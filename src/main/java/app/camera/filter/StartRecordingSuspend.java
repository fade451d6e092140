/*
 * Coroutine block that switches the fragment's camera view model to RecordState.RECORDING and
 * completes in one step.
 */
package app.camera.filter;

import com.veltelix.pirates.guess.filter.domain.model.record.RecordState;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartRecordingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraPreviewFragment fragment;

    public StartRecordingSuspend(CameraPreviewFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartRecordingSuspend(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call makes a fresh instance through create; a value other than Unit throws
        // ClassCastException.
        StartRecordingSuspend instance = (StartRecordingSuspend) create((Unit) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The block's own result is dropped and Unit is returned, which matches what invokeSuspend
        // gives anyway.
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown, so the state is then left unchanged.
        ResultKt.throwOnFailure(result);
        this.fragment.getCameraViewModel().setRecordState(RecordState.RECORDING);
        return Unit.INSTANCE;
    }
}
