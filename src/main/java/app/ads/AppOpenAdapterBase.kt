package app.ads

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.c_2
import vungle.AdLoadCallbackHolder

/**
 * A Vungle app-open ad under mediation: render loads it with an ad config from the holder, the
 * subclass gives the bid token and the load.
 */
abstract class AppOpenAdapterBase(
    val configuration: MediationAppOpenAdConfiguration,
    val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    val holder: AdLoadCallbackHolder,
) {
    abstract fun getBiddingToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String?

    abstract fun loadAd(loader: c_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration)

    fun render() = loadAd(holder.createAdConfig(), configuration)
}
