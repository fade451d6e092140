/*
 * Holds six Kotlin Lazy fields whose services are built on the first getValue call rather than at
 * construction. The constructor wraps the logger, clock and session Lazy objects it receives in
 * factory objects, some of which also receive this instance.
 */
package app.ads2;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class LazyServices {
    public final Lazy clock;
    public final Lazy logger;
    public final Lazy mediaTracker;
    public final Lazy quality;
    public final Lazy session;
    public final Lazy timer;

    public LazyServices(Lazy logger, Lazy clock, Lazy session) {
        this.session = LazyKt.lazy(new FactoryLambda(session, this, clock, 2));
        this.timer = LazyKt.lazy(new LazyFactory(clock, 1));
        this.mediaTracker = LazyKt.lazy(new ServiceLambda(logger, this, 0));
        // This field comes from AdPolicy.INSTANCE, not from the clock parameter.
        this.clock = LazyKt.lazy(AdPolicy.INSTANCE);
        this.logger = LazyKt.lazy(new LazyFactory(logger, 0));
        this.quality = LazyKt.lazy(new ServiceLambda(clock, this, 1));
    }

    public final EventTracker2 getSession() {
        return (EventTracker2) this.session.getValue();
    }
}
