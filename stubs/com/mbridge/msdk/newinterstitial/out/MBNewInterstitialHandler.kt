// Stand-in for the Mintegral SDK's interstitial (the ad network is not rebuilt here): a load
// succeeds at once unless the unit id is blank; show reports shown, then closed on the next turn
// of the main loop.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

class MBNewInterstitialHandler(context: Context, placementId: String, private val unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private val main = Handler(Looper.getMainLooper())
    private var listener: NewInterstitialListener? = null
    private var ready = false

    fun setInterstitialVideoListener(listener: NewInterstitialListener) {
        this.listener = listener
    }

    fun load() = main.post {
        if (unitId.isBlank()) listener?.onResourceLoadFail(ids, "unit id is empty")
        else {
            ready = true
            listener?.onLoadCampaignSuccess(ids)
            listener?.onResourceLoadSuccess(ids)
        }
    }

    fun isReady() = ready

    fun show() {
        if (!ready) return Unit.also { listener?.onShowFail(ids, "no ad loaded") }
        ready = false
        listener?.onAdShow(ids)
        main.post { listener?.onAdClose(ids, RewardInfo(false)) }
    }
}

interface NewInterstitialListener {
    fun onLoadCampaignSuccess(ids: MBridgeIds?) {}
    fun onResourceLoadSuccess(ids: MBridgeIds?)
    fun onResourceLoadFail(ids: MBridgeIds?, message: String?)
    fun onAdShow(ids: MBridgeIds?)
    fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?)
    fun onShowFail(ids: MBridgeIds?, message: String?)
    fun onAdClicked(ids: MBridgeIds?) {}
    fun onVideoComplete(ids: MBridgeIds?) {}
    fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {}
    fun onEndcardShow(ids: MBridgeIds?) {}
}
