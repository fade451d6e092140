/*
 * Coroutine body that takes a list of items and submits it to a ResultPreviewFragment's
 * PreviewAdapter. invoke passes the list to create, which stores it in items on a fresh instance,
 * then runs that instance's invokeSuspend, which reads items back and never suspends.
 */
package app.filter.preview;

import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.List;

public final class RecommendationsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read by invokeSuspend; it stays null on an instance made by the
     * constructor alone.
     */
    public Object items;
    public final ResultPreviewFragment fragment;

    public RecommendationsUpdater(ResultPreviewFragment resultPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resultPreviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecommendationsUpdater recommendationsUpdater = new RecommendationsUpdater(this.fragment, continuation);
        recommendationsUpdater.items = obj;
        return recommendationsUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List, or the cast throws ClassCastException before anything
        // reaches the adapter.
        RecommendationsUpdater recommendationsUpdater = (RecommendationsUpdater) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recommendationsUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure if the coroutine was resumed with one, so a failed resumption
        // never submits a list.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        ((PreviewAdapter) this.fragment.previewAdapter.getValue()).submitList(list);
        return Unit.INSTANCE;
    }
}
