/*
 * Serves as the initialization callback. On success it builds a RewardedAd for the stored
 * placement, passes it to f, then sets the listener on the object returned by c and loads it. On
 * failure it logs the error and forwards it to the object returned by b.
 */
package vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

/**
 * A [LoadCallback] that loads the ad once initialization succeeds.
 */
internal class VungleLoadListener(
    private val adapter: VungleMediationAdapter,
    private val context: Context,
    private val placementId: String
) : LoadCallback {

    override fun onSuccess() {
        val adConfig = VungleMediationAdapter.a(adapter)

        VungleMediationAdapter.f(
            adapter,
            RewardedAd(context, placementId, adConfig)
        )

        VungleMediationAdapter.c(adapter).setAdListener(adapter)

        // setUserId runs only when d returns a non-empty value; a null or empty value leaves the
        // user id unset.
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }

        VungleMediationAdapter.c(adapter).load(null)
    }

    override fun onFailure(e: AdError) {
        val errorMessage = e.toString()
        Log.w(VungleMediationAdapter.TAG, errorMessage)
        VungleMediationAdapter.b(adapter).onFailure(e)
    }
}
