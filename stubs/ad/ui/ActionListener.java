/* Stand-in for myTarget's AdChoices reload listener. */
package ad.ui;

import android.content.Context;

public interface ActionListener {
    void onActionPerformed(Context context);
}
