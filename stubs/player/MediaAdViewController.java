/* Stand-in for myTarget's media view controller of a native ad (video on or off). */
package player;

public class MediaAdViewController {
    public boolean videoEnabled;

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }
}
