/*
 * Builds an AdUnitLoaderController from nine arguments by passing them unchanged and in the same
 * order to its constructor, so that constructor can be handed around as a Function9 value. One
 * shared instance is kept in FACTORY, which @JvmField exposes to Java as a plain static field.
 */
package app.ads2

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class AltSessionFactory(
    arity: Class<*>,
) : kotlin.jvm.internal.Lambda<AdUnitLoaderController>(9),
    Function9<
        AdLoadController,
        AdPresenter,
        Handler,
        AtomicReference<*>,
        ScheduledExecutorService,
        AdApiCallbackSender,
        SessionPrefs,
        Base64Wrapper,
        EventTracker2,
        AdUnitLoaderController
    > {

    override fun invoke(
        p1: AdLoadController,
        p2: AdPresenter,
        p3: Handler,
        p4: AtomicReference<*>,
        p5: ScheduledExecutorService,
        p6: AdApiCallbackSender,
        p7: SessionPrefs,
        p8: Base64Wrapper,
        p9: EventTracker2,
    ): AdUnitLoaderController {
        return AdUnitLoaderController(p1, p2, p3, p4, p5, p6, p7, p8, p9)
    }

    companion object {
        @JvmField
        val FACTORY = AltSessionFactory(AdUnitLoaderController::class.java)
    }
}
