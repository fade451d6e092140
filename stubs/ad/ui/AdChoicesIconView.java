// Stand-in for myTarget's AdChoices icon view.
package ad.ui;

import android.content.Context;
import android.widget.ImageView;

public class AdChoicesIconView extends ImageView {
    public AdChoicesIconView(Context context) {
        super(context);
    }
}
