/*
 * Coroutine body, as a two-argument suspend lambda, that hands a ResultPreviewFragment's
 * "full_back_save" action to runAfterAdLoad. invoke builds a fresh instance through create and
 * runs its invokeSuspend at once, which never suspends and returns Unit.
 */
package app.filter.preview;

import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment;

import app.fragment.FragmentUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class FullBackSaveObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultPreviewFragment fragment;

    public FullBackSaveObserver(ResultPreviewFragment resultPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resultPreviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FullBackSaveObserver(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Unit and otherwise ignored; each call runs on a new
        // instance, so no run shares state with this one.
        FullBackSaveObserver fullBackSaveObserver = (FullBackSaveObserver) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fullBackSaveObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, so the action below is
        // skipped.
        ResultKt.throwOnFailure(obj);
        ResultPreviewFragment resultPreviewFragment = this.fragment;
        // The runnable is built from this fragment and the number 1, and runAfterAdLoad receives
        // it together with the key string.
        FragmentUtilsKt.runAfterAdLoad(resultPreviewFragment, "full_back_save", new PreviewActionRunnable(resultPreviewFragment, 1));
        return Unit.INSTANCE;
    }
}
