/*
 * Suspending block, run with a coroutine scope receiver, that scans a fixed list of Filter values
 * for the first selected one. invoke builds a fresh instance over the same list and runs it at
 * once, and the body never suspends.
 */
package app.filter;

import kotlin.ResultKt;

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

/**
 * Finds the index of the first selected filter, or -1 if none is selected.
 */
public final class FirstSelectedFilterFinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List filters;

    public FirstSelectedFilterFinder(List list, Continuation continuation) {
        super(2, continuation);
        this.filters = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstSelectedFilterFinder(this.filters, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirstSelectedFilterFinder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any scanning starts.
        ResultKt.throwOnFailure(obj);
        // Example: selected flags false, false, true give 2; a list with none selected, or an
        // empty list, runs out of elements and gives -1.
        Iterator it = this.filters.iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (!((Filter) it.next()).getSelected()) {
                    index++;
                } else {
                    break;
                }
            } else {
                index = -1;
                break;
            }
        }
        return new Integer(index);
    }
}
