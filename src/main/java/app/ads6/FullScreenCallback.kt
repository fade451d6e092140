/*
 * Relays full screen ad lifecycle events to one of three receivers, chosen by the constructor that
 * set kind: 0 for an AppOpenAdManager, 1 for an AdmobInterstitialAd shown from an activity, and 2
 * for a mediation adapter with its interstitial listener. For kind 0 it also keeps the manager's
 * static isAdShowing flag: set on show, cleared on dismissal or show failure. After a kind 0
 * dismissal it reloads the last unit. Impressions for kinds 0 and 1 are logged to EventTracker
 * under separate event names.
 */
package app.ads6

import adcore.AdNetwork
import analytics.EventTracker
import android.app.Activity
import android.util.Log
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import app.ads.rewarded.AdmobInterstitialAd

class FullScreenCallback : FullScreenContentCallback {
    /**
     * Set only by the constructors; every callback switches on it, and kind 2 is handled by the
     * else branches.
     */
    val kind: Int
    /**
     * The object notified for this kind; owner holds the activity or the mediation adapter.
     */
    val target: Any?
    val owner: Any?

    constructor(target: AdmobInterstitialAd, owner: Activity) : super() {
        this.kind = 1
        this.target = target
        this.owner = owner
    }

    constructor(owner: AbstractAdViewAdapter, target: MediationInterstitialListener) : super() {
        this.kind = 2
        this.owner = owner
        this.target = target
    }

    constructor(owner: Activity?, target: AppOpenAdManager) : super() {
        this.kind = 0
        this.owner = owner
        this.target = target
    }

    override fun onAdDismissedFullScreenContent() {
        when (this.kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                // The dismissed ad is dropped and the flag reset before the reload starts, and the
                // reload passes null as its callback.
                manager.loadedAd = null
                AppOpenAdManager.isAdShowing = false
                if (manager.lastUnitKey != null) {
                    with(manager) {
                        loadAd(lastUnitKey!!, null)
                    }
                }
                // The pending callback hears of the close only after the reload has been started.
                manager.pendingCallback?.let {
                    with(it) {
                        onAdClosed(AdNetwork.ADMOB)
                    }
                }
            }

            1 -> {
                val interstitialAd = target as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdDismissedFullScreenContent " + interstitialAd.adUnitId
                )
                super.onAdDismissedFullScreenContent()
                interstitialAd.listener?.let {
                    with(it) {
                        onAdClosed(AdNetwork.ADMOB)
                    }
                }
            }
            else -> {
                val listener = target as MediationInterstitialListener
                // Kind 2 reports the close to the mediation listener, naming the adapter as the
                // source.
                listener.onAdClosed((owner as AbstractAdViewAdapter))
            }
        }

    }


    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (this.kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                manager.pendingCallback?.let {
                    with(it) {
                        onAdShowFailed(e.message)
                    }
                }
                // The flag is cleared after the pending callback has been told of the failure.
                AppOpenAdManager.isAdShowing = false
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(e)
                val interstitialAd = target as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdFailedToShowFullScreenContent " + interstitialAd.adUnitId
                )
                interstitialAd.listener?.onAdShowFailed(e.message)
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(e)
            }
        }

    }


    override fun onAdImpression() {

        when (this.kind) {
            0 -> {
                super.onAdImpression()
                // For kind 0 the activity may be null, in which case no impression is logged.
                val activity = owner as Activity?
                if (activity != null) {
                    val event = "ad_impression_open"
                    EventTracker.logEvent(activity, event, null, 12)
                    Log.d("TAG::", "AdImpression logAdImpression: $event")
                }
            }

            1 -> {
                super.onAdImpression()
                val activity = owner as Activity
                val event = "ad_impression_interstitial"
                EventTracker.logEvent(activity, event, null, 12)
                Log.d("TAG::", "AdImpression logAdImpression: $event")
            }
            else -> {
                super.onAdImpression()
            }
        }


    }

    override fun onAdShowedFullScreenContent() {
        when (this.kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                AppOpenAdManager.isAdShowing = true
                manager.pendingCallback?.onAdShowed(AdNetwork.ADMOB)
            }
            1-> {
                super.onAdShowedFullScreenContent()
                val interstitialAd = target as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdShowedFullScreenContent " + interstitialAd.adUnitId
                )
                interstitialAd.listener?.onAdShowed(AdNetwork.ADMOB)
                // The interstitial's ad reference is cleared once it has shown, after its listener
                // has been notified.
                interstitialAd.loadedAd = null
            }
            else -> {
                val listener = target as MediationInterstitialListener
                listener.onAdOpened((owner as AbstractAdViewAdapter))
            }
        }
    }


}
