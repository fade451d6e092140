/* Stand-in for myTarget's native video player view. */
package ad.ui;

public interface MediaPlayerView {
    Object getState();

    void destroy();
}
