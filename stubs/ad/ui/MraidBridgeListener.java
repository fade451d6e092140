/* Stand-in for myTarget's MRAID bridge listener: the MRAID calls a creative's bridge hands to its presenter. */
package ad.ui;

import android.net.Uri;
import android.webkit.WebView;

import config.ConsentStore;

public interface MraidBridgeListener extends BridgeListener {
    void dismissDialog();

    void onAdShown();

    void onMuteChanged(boolean muted);

    boolean setOrientationProperties(boolean allowChange, ConsentStore orientation);

    void onPageClosed();

    boolean expand(Uri uri);

    void onAdReady();

    void notifyUrlChanged(Uri uri);

    void onPageLoaded(AdResultListener bridge, WebView webView);

    boolean setResizeProperties(int width, int height, int offsetX, int offsetY, boolean allowOffscreen, int customClosePosition);

    boolean resize();
}
