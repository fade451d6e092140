/*
 * Builds a SessionWorker from nine arguments by passing them straight to its constructor in the
 * same order, so that constructor can travel as a Function9 value. FACTORY holds one shared
 * instance, and @JvmField exposes it as a static field, so callers reuse it rather than creating
 * new factories.
 */
package app.ads2

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class SessionFactory(
    arity: Class<*>,
) : kotlin.jvm.internal.Lambda<SessionWorker>(9),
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
        SessionWorker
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
    ): SessionWorker {
        return SessionWorker(p1, p2, p3, p4, p5, p6, p7, p8, p9)
    }

    companion object {
        @JvmField
        val FACTORY = SessionFactory(SessionWorker::class.java)
    }
}
