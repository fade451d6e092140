/* Stand-in for the AdMob InMobi adapter's interstitial ad base: its subclass loads the ad the dispatcher carries. */
package ads;

import app.ads3.Dispatcher;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class InterstitialAdRenderer extends AdRendererBase {
    public InterstitialAdRenderer(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback,
                                  EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    public abstract void loadAd(Dispatcher aux);
}
