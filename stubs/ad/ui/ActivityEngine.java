/* Stand-in for myTarget's engine interface of MyTargetActivity (what the activity calls on its engine). */
package ad.ui;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public interface ActivityEngine {
    boolean goBackInWebView();

    void onActivityStart(MyTargetActivity activity);

    void setupExpandedLayout(MyTargetActivity activity, Intent intent, FrameLayout frameLayout);

    void destroy();
}
