/* Stand-in for myTarget's native video playback callback (a video error). */
package ad.ui;

public interface PlaybackCallback {
    void onVideoError();
}
