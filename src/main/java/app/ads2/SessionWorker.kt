/*
 * An AdRenderer that also exposes the UI handler and the config reference, supplies the shared
 * AdPolicy instance, and ignores onEvent calls.
 */
package app.ads2

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class SessionWorker(
    adUnitLoader: AdLoadController,
    adUnitRenderer: AdPresenter,
    val uiHandler: Handler,
    val sdkConfig: AtomicReference<*>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: SessionPrefs,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker2,
) : AdRenderer(adUnitLoader, adUnitRenderer, sdkConfig, backgroundExecutor, adApiCallbackSender, session, base64Wrapper, eventTracker, AdPolicy.instance) {
    override fun onEvent(s: String?) {}
}
