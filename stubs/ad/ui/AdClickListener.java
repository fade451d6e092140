/* Stand-in for myTarget's banner click listener. */
package ad.ui;

import android.content.Context;

public interface AdClickListener {
    void onClick(AdUnit2 ad, Context context);
}
