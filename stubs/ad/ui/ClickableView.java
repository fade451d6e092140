/* Stand-in for myTarget's clickable ad view and its click listener. */
package ad.ui;

public class ClickableView {
    public AdClickListener clickListener;
}
