/*
 * Loads an InMobi native ad for a Google mediation request. The configuration's context, the fixed
 * string "c_admob" and the mediation extras yield a parameter map that goes onto the adapter's
 * target, cast to InMobiNative, followed by empty keywords and a call to load. The constructor
 * passes everything to NativeAdRenderer.
 */
package inmobi.mediation;

import ads.NativeAdRenderer;

import app.ads3.ServiceAdapter;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

import request.RequestParamsBuilder;

/**
 * Class for loading InMobi native ads.
 */
public final class InMobiNativeLoader extends NativeAdRenderer {

    public InMobiNativeLoader(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback,
                       EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    @Override
    public final void loadAd(ServiceAdapter aux) {
        final MediationAdConfiguration adConfig = this.mediationAdConfiguration;
        HashMap<String, String> requestParams = RequestParamsBuilder.build(
                adConfig.getContext(),"c_admob",adConfig.getMediationExtras()).params;
        ((InMobiNative) aux.target).setExtras(requestParams);
        InMobiNative aux2 = (InMobiNative) aux.target;
        aux2.setKeywords("");
        // Called last, so the extras and keywords set above are part of the load.
        aux2.load();
    }
}
