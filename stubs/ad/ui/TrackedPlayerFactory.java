// Stand-in for myTarget's video player factory of a native ad: its session tracker and player settings.
package ad.ui;

import android.content.Context;

public class TrackedPlayerFactory {
    public final AdSessionTracker sessionTracker;
    public Object settings;

    public TrackedPlayerFactory(AdSessionTracker sessionTracker, Context context) {
        this.sessionTracker = sessionTracker;
    }
}
