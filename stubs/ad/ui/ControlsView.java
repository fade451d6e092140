/* Stand-in for myTarget's video controls view and its callback. */
package ad.ui;

public class ControlsView {
    public ControlsCallback callback;
}
