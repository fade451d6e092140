// Stand-in for myTarget's Open Measurement session tracker of a native ad; it measures nothing.
package ad.ui;

import android.content.Context;
import android.view.View;

public class AdSessionTracker {
    public static AdSessionTracker create(InterstitialAdData ad, int typeCode, Defaults videoBanner, Context context) {
        return new AdSessionTracker();
    }

    public void trackView(View view) {
    }

    public void stopTracking() {
    }
}
