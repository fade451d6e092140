// Stand-in for myTarget's media ad view as the native engine binds it (renamed mediaview.MediaAdPanel).
package mediaview;

import android.content.Context;
import media.MediaAdView;

public class MediaAdPanel extends MediaAdView {
    public int placeholderWidth, placeholderHeight;

    public MediaAdPanel(Context context) {
        super(context);
    }

    public void setPlaceholderSize(int width, int height) {
        placeholderWidth = width;
        placeholderHeight = height;
    }
}
