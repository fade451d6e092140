/* Stand-in for myTarget's click action interface (a click to handle in a context). */
package ad.ui;

import android.content.Context;

public interface AdClickHandler {
    void handleAction(Context context);
}
