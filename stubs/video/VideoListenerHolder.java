/* Stand-in for myTarget's holder of a native ad's video play listener. */
package video;

public class VideoListenerHolder {
    public VideoPlayListener listener;
}
