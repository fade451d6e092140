// Stand-in for the ad SDK's VAST companion: html or image, its size and trackers.
package ad.ui;

import stats.EventTracker;

public class Companion {
    public String id, html, imageUrl, ageRestrictions;
    public int width, height;
    public final EventTracker tracker = new EventTracker();
}
