/*
 * Runs the Play services App Set ID request as a coroutine body that finishes without suspending.
 * It uses the context held by a ServiceStatistic. When the client returns a task, a SuccessHandler
 * wrapped in an ActionDispatcher is attached to receive the result later. The value from
 * loadAppSetId is then written into the statistic's shared AtomicReference and fetchJob is
 * cleared. Errors during the request are logged, not thrown.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicReference;

import app.dispatch2.ActionDispatcher;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import handlers.SuccessHandler;
import kotlin.Unit;
import logging.ClickPreferenceUtil;

public final class AppSetIdFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceStatistic holder;

    public AppSetIdFetchCoroutine(ServiceStatistic statistic, Continuation continuation) {
        super(2, continuation);
        this.holder = statistic;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppSetIdFetchCoroutine(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the same ServiceStatistic and runs it at once with Unit
        // as the resumed value.
        return ((AppSetIdFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; otherwise that value is ignored.
        ResultKt.throwOnFailure(obj);
        ServiceStatistic statistic = this.holder;
        Context context = statistic.context;
        try {
            statistic.appSetProvider.getClass();
            Task appSetIdInfo;
            try {
                appSetIdInfo = AppSet.getClient(context).getAppSetIdInfo();
            } catch (Exception e) {
                Log.e("CBAndroid", "Cannot retrieve appSetId client: " + e);
                appSetIdInfo = null;
            }
            if (appSetIdInfo != null) {
                SuccessHandler successHandler = new SuccessHandler(statistic, 3);
                appSetIdInfo.addOnSuccessListener(new ActionDispatcher(successHandler, 7));
            }
        } catch (Exception e) {
            ClickPreferenceUtil.logFailure("Error requesting AppSetId: ", ClientTags.TAG, e);
        }
        ((AtomicReference) statistic.idReference.getValue()).set(statistic.loadAppSetId(context));
        this.holder.fetchJob = null;
        return Unit.INSTANCE;
    }
}
