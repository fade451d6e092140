// Stand-in for the Vungle (Liftoff) SDK (the ad network is not rebuilt here): init succeeds at
// once; a rewarded ad loads at once unless its placement id is blank.
package com.vungle.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object VungleAds {
    enum class WrapperFramework { admob }

    private var initialized = false
    var integration = ""
        private set

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun init(context: Context, appId: String, listener: InitializationListener) {
        Handler(Looper.getMainLooper()).post {
            if (appId.isBlank()) listener.onError(VungleError(2, "app id is empty"))
            else {
                initialized = true
                listener.onSuccess()
            }
        }
    }

    @JvmStatic
    fun setIntegrationName(framework: WrapperFramework, version: String) {
        integration = "$framework $version"
    }
}

interface InitializationListener {
    fun onSuccess()

    fun onError(vungleError: VungleError)
}

class VungleError(val code: Int, val errorMessage: String)

object VunglePrivacySettings {
    var coppaStatus: Boolean? = null
        private set

    @JvmStatic
    fun setCOPPAStatus(status: Boolean) {
        coppaStatus = status
    }
}

/** The ad options of a load (the SDK's AdConfig, under its compiled name). */
class c_2

interface RewardedAdListener {
    fun onAdLoaded(ad: RewardedAd)

    fun onAdFailedToLoad(ad: RewardedAd, error: VungleError)
}

class RewardedAd(val context: Context, val placementId: String, val adConfig: c_2?) {
    private var listener: RewardedAdListener? = null
    var userId: String? = null
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setAdListener(listener: RewardedAdListener) {
        this.listener = listener
    }

    fun load(bidPayload: String?) = Handler(Looper.getMainLooper()).post {
        if (placementId.isBlank()) listener?.onAdFailedToLoad(this, VungleError(201, "placement id is empty"))
        else listener?.onAdLoaded(this)
    }
}
