/*
 * Stand-in for the AdMob InMobi adapter's native ad base (renamed ads.NativeAdRenderer): it keeps
 * the mediation configuration, the load callback and the event pieces, and its subclass loads the
 * native ad the adapter carries.
 */
package ads;

import app.ads3.ServiceAdapter;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

public abstract class NativeAdRenderer {
    protected final MediationAdConfiguration mediationAdConfiguration;
    protected final MediationAdLoadCallback mediationAdLoadCallback;
    protected final EventEntry eventEntry;
    protected final EventDispatcher eventDispatcher;

    public NativeAdRenderer(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback,
                            EventEntry eventEntry, EventDispatcher eventDispatcher) {
        this.mediationAdConfiguration = configuration;
        this.mediationAdLoadCallback = callback;
        this.eventEntry = eventEntry;
        this.eventDispatcher = eventDispatcher;
    }

    public abstract void loadAd(ServiceAdapter aux);
}
