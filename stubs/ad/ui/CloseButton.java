// Stand-in for the ad SDK's close button view.
package ad.ui;

import android.content.Context;
import android.view.View;

public class CloseButton extends View {
    public CloseButton(Context context) {
        super(context);
    }
}
