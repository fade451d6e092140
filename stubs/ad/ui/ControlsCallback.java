/* Stand-in for myTarget's video controls callback (a control clicked, with its code). */
package ad.ui;

import android.view.View;

public interface ControlsCallback {
    void onControlClick(int code, View view);
}
