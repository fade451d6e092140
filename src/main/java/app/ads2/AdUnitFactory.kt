/*
 * Builds a SessionWorker from nine dependencies, passing each one through unchanged and in the
 * same order. Because it is a function object, it can be handed anywhere a factory with that
 * signature is expected.
 */
package app.ads2

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

object AdUnitFactory : (AdLoadController, AdPresenter, Handler, AtomicReference<*>, ScheduledExecutorService, AdApiCallbackSender, SessionPrefs, Base64Wrapper, EventTracker2) -> SessionWorker {
    /**
     * Each call creates a new worker, and nothing is cached or shared between calls.
     */
    override operator fun invoke(
        adUnitLoader: AdLoadController,
        adUnitRenderer: AdPresenter,
        uiHandler: Handler,
        sdkConfig: AtomicReference<*>,
        backgroundExecutor: ScheduledExecutorService,
        adApiCallbackSender: AdApiCallbackSender,
        session: SessionPrefs,
        base64Wrapper: Base64Wrapper,
        eventTracker: EventTracker2,
    ) =
        SessionWorker(
            adUnitLoader,
            adUnitRenderer,
            uiHandler,
            sdkConfig,
            backgroundExecutor,
            adApiCallbackSender,
            session,
            base64Wrapper,
            eventTracker
        )
}
