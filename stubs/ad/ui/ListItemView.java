/* Stand-in for a list item view with a check view. */
package ad.ui;

import android.view.View;

public class ListItemView {
    public View checkView;
}
