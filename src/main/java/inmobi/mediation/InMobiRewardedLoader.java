/*
 * Loads a rewarded ad for a Google mediation request through the dispatcher's target, which is
 * cast to InMobiInterstitial. Parameters come from the configuration's context, the fixed string
 * "c_admob" and the mediation extras; they are set as extras, keywords are set to an empty string,
 * and load is then called. The constructor forwards to RewardedAdRenderer.
 */
package inmobi.mediation;

import ads.RewardedAdRenderer;

import app.ads3.Dispatcher;
import app.dispatch.EventDispatcher;
import app.dispatch.EventEntry;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

import request.RequestParamsBuilder;

/**
 * Class for loading InMobi rewarded ads.
 */
public final class InMobiRewardedLoader extends RewardedAdRenderer {

    public InMobiRewardedLoader(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback,
                         EventEntry eventEntry, EventDispatcher eventDispatcher) {
        super(configuration, callback, eventEntry, eventDispatcher);
    }

    @Override
    public final void loadAd(Dispatcher aux) {
        final MediationAdConfiguration adConfig = this.mediationAdConfiguration;
        HashMap<String, String> requestParams = RequestParamsBuilder.build(
                adConfig.getContext(),"c_admob",adConfig.getMediationExtras()).params;
        ((InMobiInterstitial) aux.target).setExtras(requestParams);
        InMobiInterstitial aux2 = (InMobiInterstitial) aux.target;
        aux2.setKeywords("");
        // Triggered only after extras and keywords are set, so both reach the request.
        aux2.load();
    }
}
