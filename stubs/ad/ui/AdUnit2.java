// Stand-in for the ad SDK's banner base that its views and presenters hold (ad.ui.AdUnit2).
package ad.ui;

public class AdUnit2 extends Ad {
    public boolean directOpen;
    public final stats.EventTracker statHolder = tracker;
    // What the interstitial listeners (TypedWrapper) read: the viewability settings, the banner id and its stats.
    public Object placement;

    public String getBannerId() {
        return id;
    }

    public stats.EventTracker getTrackers() {
        return tracker;
    }
}
