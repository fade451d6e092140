/*
 * Plugs the app-open format into the shared AppOpenAdapterBase flow with both hooks left empty: it
 * supplies no bidding token and its load step does nothing, so no ad is requested through this
 * adapter.
 */
package app.ads4

import app.ads.AppOpenAdapterBase
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.c_2
import vungle.AdLoadCallbackHolder

class MediationAppOpenAdAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    holder: AdLoadCallbackHolder
) : AppOpenAdapterBase(configuration, callback, holder) {

    /**
     * Returns null for every configuration, so no token is offered for this format.
     */
    override fun getBiddingToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    override fun loadAd(loader: c_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {
        // Nothing is loaded for this format.
    }
}
