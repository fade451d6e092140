/* Stand-in for the AdMob InMobi adapter's rewarded ad base: its subclass loads the ad the dispatcher carries. */
package ads;

import app.ads3.Dispatcher;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public abstract class RewardedAdRenderer extends AdRendererBase {
    public RewardedAdRenderer(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback,
                              EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    public abstract void loadAd(Dispatcher aux);
}
