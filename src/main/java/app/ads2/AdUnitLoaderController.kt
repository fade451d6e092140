/*
 * Subclass of AdRenderer that adds only a UI Handler and passes every other constructor argument
 * through unchanged, with the policy fixed to AdPolicy.UNIT_LOADER.
 */
package app.ads2

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class AdUnitLoaderController(
    adUnitLoader: AdLoadController,
    adUnitRenderer: AdPresenter,
    val uiHandler: Handler,
    sdkConfig: AtomicReference<*>,
    backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: SessionPrefs,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker2
) : AdRenderer(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutorService,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AdPolicy.UNIT_LOADER
) {
}
