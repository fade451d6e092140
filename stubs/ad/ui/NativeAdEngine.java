// Stand-in for myTarget's native ad engine contract (register, unregister, media holder).
package ad.ui;

import android.view.View;
import holders.MediaHolder;
import mediaview.MediaAdPanel;

import java.util.ArrayList;

public interface NativeAdEngine {
    void registerView(View view, ArrayList clickableViews, MediaAdPanel options);

    MediaHolder getMediaHolder();

    void unregisterView();
}
