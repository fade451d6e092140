// Stand-in for myTarget's card click tracker; no ad network: it sends nothing.
package ad.ui;

import android.content.Context;

public class CardClickTracker {
    public void handleClick(AdUnit2 ad, String cardId, int index, Context context) {
    }

    public void handleDefaultClick(AdUnit2 ad, int index, Context context) {
    }
}
