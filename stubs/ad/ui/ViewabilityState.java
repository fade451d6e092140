/* Stand-in for myTarget's viewability tracking flags. */
package ad.ui;

public class ViewabilityState {
    public boolean stopped;
    public boolean tracking;
    public boolean visible;
    public boolean paused;
    public boolean resized;
}
