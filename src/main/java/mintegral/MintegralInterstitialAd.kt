package mintegral

import adcore.AdNetwork
import adpresenter.AdPresenter
import android.app.Activity
import app.ads6.AdCallbackState
import cache.AdLoadListener
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

/** A Mintegral interstitial unit of the app's ads settings. */
class MintegralInterstitialAd(val appId: String, val adUnitId: String) : AdPresenter(), NewInterstitialListener {
    private var handler: MBNewInterstitialHandler? = null
    var loadListener: AdLoadListener? = null
        private set
    var showListener: AdCallbackState? = null
        private set

    override fun load(activity: Activity, listener: AdLoadListener) {
        loadListener = listener
        handler = MBNewInterstitialHandler(activity, "", adUnitId).also {
            it.setInterstitialVideoListener(this)
            it.load()
        }
    }

    override fun present(activity: Activity, listener: AdCallbackState) {
        showListener = listener
        val handler = handler
        if (handler != null && handler.isReady()) handler.show() else listener.onAdShowFailed("Mintegral ad not loaded")
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        loadListener?.onLoaded(this)
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
        loadListener?.failed(message ?: "")
    }

    override fun onAdShow(ids: MBridgeIds?) {
        showListener?.onAdShowed(AdNetwork.MINTEGRAL)
    }

    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
        showListener?.onAdClosed(AdNetwork.MINTEGRAL)
    }

    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        showListener?.onAdShowFailed(message)
    }
}
