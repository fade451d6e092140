/* Stand-in for a card item view with an action view. */
package ad.ui;

import android.view.View;

public class CardItemView {
    public View actionView;
}
