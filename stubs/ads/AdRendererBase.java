/*
 * Stand-in for what the AdMob InMobi adapter's ad bases share (renamed package ads): the mediation
 * configuration, the load callback and the event pieces.
 */
package ads;

import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public abstract class AdRendererBase {
    protected final MediationAdConfiguration mediationAdConfiguration;
    protected final MediationAdLoadCallback mediationAdLoadCallback;
    protected final EventEntry eventEntry;
    protected final EventDispatcher eventDispatcher;

    protected AdRendererBase(MediationAdConfiguration configuration, MediationAdLoadCallback callback,
                             EventEntry eventEntry, EventDispatcher eventDispatcher) {
        this.mediationAdConfiguration = configuration;
        this.mediationAdLoadCallback = callback;
        this.eventEntry = eventEntry;
        this.eventDispatcher = eventDispatcher;
    }
}
