/* Stand-in for myTarget's clickable ad layout and its click listener. */
package ad.ui;

public class ClickableLayout {
    public AdClickListener clickListener;
}
