/* Stand-in for the AdMob InMobi adapter's native ad base: its subclass loads the native ad the adapter carries. */
package ads;

import app.ads3.ServiceAdapter;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

public abstract class NativeAdRenderer extends AdRendererBase {
    public NativeAdRenderer(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback,
                            EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    public abstract void loadAd(ServiceAdapter aux);
}
