// Stand-in for the ad SDK's interstitial layout: its close button.
package ad.ui;

import android.view.View;

public class InterstitialLayout {
    public View closeButton;

    public View getCloseButton() {
        return closeButton;
    }
}
