/* Stand-in for myTarget's video play listener. */
package video;

public interface VideoPlayListener {
    void onVideoPlay();
}
