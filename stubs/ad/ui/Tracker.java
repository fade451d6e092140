/* Stand-in for myTarget's tracking sender; no server: nothing is sent. */
package ad.ui;

public class Tracker {
    public static void send(TrackRequest request) {
    }
}
