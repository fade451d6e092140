/*
 * Coroutine block that returns, in a single step, whatever getFilterLists gives for the owning
 * view model's settings read as a FilterSource.
 */
package app.camera.filter;

import app.filter.list.FilterSource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecordStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraPreviewViewModel owner;

    public RecordStateCollector(CameraPreviewViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordStateCollector(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance bound to the same view model through create; a scope
        // that is not a CoroutineScope throws ClassCastException.
        return ((RecordStateCollector) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown before settings is touched.
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException if settings is not a FilterSource.
        return ((FilterSource) this.owner.settings).getFilterLists();
    }
}
