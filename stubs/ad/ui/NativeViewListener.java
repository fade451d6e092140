/* Stand-in for myTarget's native ad view listener (a click on a card or the ad view). */
package ad.ui;

import android.view.View;

public interface NativeViewListener {
    void onNativeAdClick(int index, View view);
}
