/*
 * Stand-in for the AdMob InMobi adapter's banner ad base (renamed ads.BannerAdRenderer): it keeps
 * the mediation configuration, the load callback and the event pieces, and its subclass loads the
 * banner the holder carries.
 */
package ads;

import app.dispatch.BannerWrapper;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BannerAdRenderer {
    protected final MediationAdConfiguration mediationAdConfiguration;
    protected final MediationAdLoadCallback mediationAdLoadCallback;
    protected final EventEntry eventEntry;
    protected final EventDispatcher eventDispatcher;

    public BannerAdRenderer(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback,
                            EventEntry eventEntry, EventDispatcher eventDispatcher) {
        this.mediationAdConfiguration = configuration;
        this.mediationAdLoadCallback = callback;
        this.eventEntry = eventEntry;
        this.eventDispatcher = eventDispatcher;
    }

    public abstract void loadAd(BannerWrapper holder);
}
