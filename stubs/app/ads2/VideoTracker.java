// Stand-in for the ad SDK's video buffer tracker: time elapsed and the ratio worked out from it.
package app.ads2;

public class VideoTracker {
    public long elapsed;
    public float ratio;
}
