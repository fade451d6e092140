/* Stand-in for myTarget's video ad session (its ad host). */
package ad.ui;

public class VideoAdSession {
    public Object adHost;
}
