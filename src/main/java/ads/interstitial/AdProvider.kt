package ads.interstitial

import adcore.AdNetwork
import ads.AdmobNativeAd
import ads.NativeAdBinder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.adconfig.AdManager
import app.adconfig.AdUnitConfig
import app.ads.rewarded.ErrorListener
import app.ads5.AdRevenueLogger
import app.ads6.AdCallbackState
import app.util.DispatchRunnable
import cache.AdLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.veltelix.ads.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import promo.recommend.NativeAppBinder

/**
 * The app's entry to its ads: one instance per process, created from the first context that asks.
 * It follows the activity in front, on which full-screen ads show. isActive is false while the
 * splash is paused.
 */
class AdProvider(context: Context) {
    private val appContext = context.applicationContext

    var isActive = true

    /** The resumed activity, if any. */
    var currentActivity: Activity? = context as? Activity
        private set

    val interstitials = InterstitialAdManager(appContext)

    val nativeAds = NativeAds()

    val loader = AdLoader()

    /** Rewarded ads by placement key. */
    val requestCache = AdRequestCache()

    /** The full-screen native ads that stand in for interstitials. */
    val showTracker = NativeBackupManager

    private val showState = ShowState()

    /** The consent form's helper (Google's UMP). */
    val consentHelper = lazy { ConsentHelper(appContext) }

    init {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Whether an interstitial is on screen. */
    fun state() = showState

    /** Whether the privacy options entry is due: the consent rules cover this user. */
    fun isEnabled(activity: Activity) = consentHelper.value.isPrivacyOptionsRequired

    /** Whether ads may be requested under the user's consent. */
    fun canShow(activity: Activity) = ConsentHelper.canRequestAds(activity)

    /** A screen came back to the front. */
    fun onResumed(activity: Activity) {
        isActive = true
        currentActivity = activity
    }

    /** Shows the placement's banner in container; onFailed runs when none can be shown. */
    fun showNativeInLayout(activity: Activity, container: LinearLayout, key: String, onFailed: () -> Unit) {
        val unit = enabledUnit(key)
        if (unit == null || AdNetwork.providerOf(unit.provider) != AdNetwork.ADMOB) return onFailed()
        val banner = AdView(activity)
        banner.adUnitId = unit.unitId
        banner.setOnPaidEventListener { AdRevenueLogger.trackBannerAdRevenue(banner, it) }
        banner.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                container.removeView(banner)
                onFailed()
            }
        }
        container.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Shows the placement's loaded native ad in view, which it hides when there is none. */
    fun showNative(fragment: Fragment, view: NativeAdView, key: String) {
        val ad = nativeAds.take(key)
        if (ad != null) return view.setAd(ad)
        view.clearAd()
        DispatchRunnable(ErrorListener(view), 5).run()
    }

    /** The first enabled ad unit of an enabled placement. */
    fun enabledUnit(key: String): AdUnitConfig? {
        val manager = AdManager.getInstance(appContext)
        val placement = manager.placement(key)?.takeIf { it.enabled } ?: return null
        return manager.config?.adUnits?.get(placement.unitKey)?.firstOrNull { it.enabled }
    }

    class ShowState {
        var isShowing = false
    }

    /** Native ads by placement key, and the ad step that a screen waits on before it goes on. */
    inner class NativeAds {
        private val loaded = HashMap<String, NativeAdBinder>()
        private val loading = HashSet<String>()
        private val stepsRunning = HashSet<String>()
        private val stepsDone = HashSet<String>()

        fun has(key: String) = key in loaded

        fun take(key: String): NativeAdBinder? = loaded.remove(key)

        /**
         * Whether a screen waiting on placement key may go on. A native placement may when its ad
         * is loaded. A full-screen placement starts its ad step on the first ask (load, then the
         * interstitial, which may be skipped inside the interval) and may go on once, when that
         * step has ended. A placement that is off has nothing to wait for.
         */
        fun isAdAvailable(key: String): Boolean {
            if (has(key) || stepsDone.remove(key)) return true
            if (AdManager.getInstance(appContext).placement(key)?.enabled != true) return true
            if (key.startsWith("native")) return false
            val activity = currentActivity
            if (activity != null && stepsRunning.add(key)) {
                loader.loadAlternate(activity, key, false) {
                    stepsRunning.remove(key)
                    stepsDone.add(key)
                }
            }
            return stepsDone.remove(key)
        }

        fun load(context: Context, key: String, onLoaded: () -> Unit) {
            val unit = enabledUnit(key)
            if (unit == null || has(key) || !loading.add(key)) return
            val state = object : AdCallbackState() {
                override fun onSuccess(ad: Any?) {
                    loading.remove(key)
                    loaded[key] = ad as NativeAdBinder
                    onLoaded()
                }

                override fun onError(message: String) {
                    loading.remove(key)
                }
            }
            val listener = AdLoadListener(state, null, null, arrayListOf(unit), unit, key)
            when (AdNetwork.providerOf(unit.provider)) {
                AdNetwork.ADMOB -> AdmobNativeAd(unit.unitId).loadAds(context, listener)
                AdNetwork.VELTELIX -> NativeAppBinder(unit.unitId, true).loadAds(context, listener)
                else -> listener.failed("native ads of ${unit.provider} are not loaded")
            }
        }
    }

    /** Loads and shows the full-screen ad of a placement; the callback hears when that has ended. */
    inner class AdLoader {
        /** The loading screen's way: the pooled ad of the placement, or the backup interstitial. */
        fun load(activity: Activity, slot: String, showLoading: Boolean, callback: AdLoadCallback) {
            val placement = AdManager.getInstance(activity).placement(slot)
            interstitials.loadInterstitial(activity, slot) {
                val action = InterstitialAdAction(
                    activity, { callback.onLoadEnded() }, placement, placement?.enabled == true, showLoading,
                    (placement?.delaySeconds ?: 1) * 1000L, interstitials, slot, true
                )
                GlobalScope.launch(Dispatchers.Main) { action.run() }
            }
        }

        /** The throttled way: at most one interstitial an interval, with the native backups. */
        fun loadAlternate(activity: Activity, slot: String, showLoading: Boolean, callback: AdLoadCallback) {
            interstitials.loadInterstitial(activity, slot) {
                interstitials.showInterstitial(activity, slot, true) { callback.onLoadEnded() }
            }
        }
    }

    companion object {
        @JvmStatic
        var instance: AdProvider? = null

        @JvmStatic
        fun from(context: Context): AdProvider = instance ?: AdProvider(context).also { instance = it }

        val registry = AdNetwork.Companion
        val ADMOB = AdNetwork.ADMOB
        val MINTEGRAL = AdNetwork.MINTEGRAL

        /** A slot with a native backup ready takes the throttled way, which shows the backup. */
        @JvmStatic
        fun useAlternateLoader(activity: Activity, slot: String): Boolean =
            InterstitialAdManager.hasInterstitialReady(activity, slot)
    }
}
