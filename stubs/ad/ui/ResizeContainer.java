/* Stand-in for myTarget's MRAID resize container: a frame with a close area of closeSize px at a gravity. */
package ad.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class ResizeContainer extends FrameLayout {
    public final int closeSize;
    public int closeGravity;
    public CloseCallback closeListener;

    public ResizeContainer(Context context) {
        super(context);
        closeSize = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setCloseGravity(int gravity) {
        closeGravity = gravity;
    }

    public void setOnCloseListener(CloseCallback listener) {
        closeListener = listener;
    }
}
