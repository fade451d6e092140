/* Stand-in for myTarget's native ad binder: its media controller and banner provider. */
package nativead;

import ad.ui.BannerProvider;
import player.MediaAdViewController;

public class NativeAdBinder {
    public MediaAdViewController controller;
    public BannerProvider bannerProvider;
}
