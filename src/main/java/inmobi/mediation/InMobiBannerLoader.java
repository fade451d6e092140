/*
 * Loads an InMobi banner for a Google mediation request. Request parameters are built from the
 * configuration's context, the fixed string "c_admob" and the mediation extras, then attached to
 * the banner held by the wrapper before load is called. The constructor only forwards its
 * arguments to BannerAdRenderer.
 */
package inmobi.mediation;

import ads.BannerAdRenderer;

import app.dispatch.BannerWrapper;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

import request.RequestParamsBuilder;

/**
 * Class for loading InMobi banner ads.
 */
public final class InMobiBannerLoader extends BannerAdRenderer {

    public InMobiBannerLoader(MediationBannerAdConfiguration configuration,
                       MediationAdLoadCallback callback, EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    @Override
    public final void loadAd(BannerWrapper holder) {
        MediationAdConfiguration adConfig = this.mediationAdConfiguration;
        HashMap<String, String> requestParams = RequestParamsBuilder.build(
                adConfig.getContext(),"c_admob",adConfig.getMediationExtras()).params;
        InMobiBanner aux = holder.banner;
        // Extras and an empty keyword string are set before load, so the request carries both.
        aux.setExtras(requestParams);
        aux.setKeywords("");
        aux.load();
    }
}
