// Stand-in for the ad SDK's tracker of a banner: its stats (event name and url) by type, and the impression entries.
package stats;

import ad.ui.EventEntry;

import java.util.ArrayList;
import java.util.HashSet;

public class EventTracker {
    public final ArrayList stats = new ArrayList();
    public final HashSet entries = new HashSet();
    private boolean started;

    public void add(EventEntry entry) {
        stats.add(entry);
        started = true;
    }

    public void addAll(ArrayList list) {
        for (Object entry : list) add((EventEntry) entry);
    }

    public void merge(EventTracker other, float duration) {
        addAll(other.stats);
        entries.addAll(other.entries);
    }

    public ArrayList getByType(String type) {
        ArrayList result = new ArrayList();
        for (Object entry : stats) if (type.equals(((EventEntry) entry).name)) result.add(entry);
        return result;
    }

    public ArrayList urlsFor(String type) {
        return getByType(type);
    }

    public ArrayList getStats(String type) {
        return getByType(type);
    }

    /** The stats sent with a tracking id (NativeAdViewController): none are kept here. */
    public ArrayList forTrackingId(String trackingId) {
        return new ArrayList();
    }

    public boolean isStarted() {
        return started;
    }

    public void start(EventTracker other, float duration) {
        merge(other, duration);
        started = true;
    }
}
