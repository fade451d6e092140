/* Stand-in for myTarget's viewability observer of a banner: its state and a check. */
package ad.ui;

public class ViewObserverHolder {
    public final ViewabilityState state = new ViewabilityState();
    public int checks;

    public void check() {
        checks++;
    }
}
