/* Stand-in for the AdMob InMobi adapter's banner ad base: its subclass loads the banner the holder carries. */
package ads;

import app.dispatch.BannerWrapper;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BannerAdRenderer extends AdRendererBase {
    public BannerAdRenderer(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback,
                            EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    public abstract void loadAd(BannerWrapper holder);
}
