/*
 * Loads, pools and shows full-screen interstitial ads per placement key, with settings read from
 * the AdManager config. loadInterstitial resolves a placement to its unit key and unit list.
 * loadAdUnit then builds a provider presenter and starts it loading with an AdLoadListener, while
 * loadingUnits holds back a second load of the same unit. showInterstitial checks config
 * readiness, the placement's enabled flag and a minimum gap since lastShownTime. It may show or
 * preload native backups through NativeBackupManager, then shows the adsPool presenter after a
 * delay or falls back to showBackupInterstitial.
 */
package ads.interstitial

import adcallback.ShowCallback
import cache.AdLoadListener
import adpresenter.AdPresenter
import app.adconfig.AdManager
import app.adconfig.AdUnitConfig
import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.rewarded.AdmobInterstitialAd
import app.ads6.AdCallbackState
import app.util2.AdsConfigHolder
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mintegral.MintegralInterstitialAd
import org.greenrobot.eventbus.EventBus

class InterstitialAdManager(context: Context) {

    /**
     * Shared config store; its config and isReady() gate the loads and shows in this class.
     */
    val adsConfigStore = AdManager.getInstance(context)

    /**
     * Loaded presenters keyed by unit key, not placement key, so placements that share one unit
     * share one pooled ad. A key present here makes loadInterstitial return without loading.
     */
    val adsPool = HashMap<String, AdPresenter>()

    /**
     * Unit keys with a load in progress, added by loadAdUnit before the presenter is called;
     * loadInterstitial rejects a unit already in this set.
     */
    val loadingUnits = linkedSetOf<String>()

    /** Tránh hiển thị quảng cáo liên tục */
    var lastShownTime = 0L

    /**
     * showBackupInterstitial looks this up in adsPool, which is keyed by unit key, so it has to
     * hold a unit key. While it is empty, no backup interstitial is shown.
     */
    var backupPlacementKey: String = ""

    var isPreloading: Boolean = false

    companion object {

        /**
         * True when the config store is ready, the placement is enabled and names a non-empty
         * backupKey, and NativeBackupManager already holds an ad under that key. Failing that, it
         * is also true when a "native_backup" placement exists and a "native_backup" ad is held.
         */
        fun hasInterstitialReady(activity: Activity, placementKey: String): Boolean {
            val configStore = AdManager.getInstance(activity)
            if (!configStore.isReady()) return false

            val placement = configStore.config?.placements?.get(placementKey)
            val backupKey = placement?.backupKey ?: ""
            return if (placement?.enabled == true && backupKey.isNotEmpty()) {
                val backupManager = NativeBackupManager.getInstance(activity)
                if (backupManager.annotationContext.has(backupKey)) {
                    true
                } else {
                    val backupPlacement = configStore.config?.placements?.get("native_backup")
                    backupPlacement?.let {
                        backupManager.annotationContext.has("native_backup")
                    } ?: false
                }
            } else {
                false
            }
        }

        /**
         * Unlike hasInterstitialReady, this checks the enabled flag of the placement keyed by
         * backupKey and skips isReady(). The callback is wired only to the shown ad's dismissal,
         * so when nothing is ready it is not run here.
         */
        fun showWithNativeBackup(activity: Activity, placementKey: String, callback: Runnable?) {
            val configStore = AdManager.getInstance(activity)
            val placement = configStore.config?.placements?.get(placementKey)
            val backupKey = placement?.backupKey ?: ""
            val backupAd = NativeBackupAd(activity, backupKey)
            val mainPlacement = configStore.config?.placements?.get(backupKey)
            var hasAdsReady = false
            if (mainPlacement?.enabled == true) {
                val backupManager = NativeBackupManager.getInstance(activity)
                if (backupManager.annotationContext.has(backupKey)) {
                    hasAdsReady = true
                } else {
                    hasAdsReady =
                        configStore.config?.placements?.get("native_backup")?.let {
                            backupManager.annotationContext.has("native_backup")
                        } ?: false
                }
            }
            if (hasAdsReady) {
                backupAd.show(
                    activity = activity,
                    onAdDismiss = { callback?.run() }
                )
            }
        }
    }

    /** Load ads by key placement */
    fun loadInterstitial(activity: Activity, placementKey: String, callback: Runnable?) {
        Log.d("PreloadInterstitial", "load $placementKey")
        val placement = AdManager.getInstance(activity).config?.placements?.get(placementKey)
        val adsEnabled = placement?.enabled ?: false
        val unitKey = placement?.unitKey ?: ""
        // Guards run in this order: placement enabled with a unit key, config ready, unit list
        // configured and non-empty, unit not pooled, unit not loading. Each failed guard runs
        // callback at once and returns, so the callback means the call finished, not that an ad
        // loaded.
        if (!adsEnabled || unitKey.isEmpty()) {
            Log.d("PreloadInterstitial", "load: $placementKey Placement not Enable")
            callback?.run()
            return
        }

        // check logic load
        val config = adsConfigStore.config
        if (config == null || !adsConfigStore.isReady()) {
            callback?.run()
            return
        }

        val unitsMap = config.adUnits
        val units =
            if (unitsMap != null && unitsMap.containsKey(unitKey)) unitsMap[unitKey]!! else null
        if (units == null) {
            Log.d("PreloadInterstitial", "load: $placementKey - empty collection ")
            callback?.run()
            return
        }
        // Copies the configured units into a new ArrayList, the type loadAdUnit and its listener
        // take.
        val adList = ArrayList<AdUnitConfig?>(units)

        if (adList.isEmpty()) {
            Log.d("PreloadInterstitial", "load: $placementKey - empty units ")
            callback?.run()
            return
        }

        if (adsPool.containsKey(unitKey)) {
            Log.d("PreloadInterstitial", "load: $placementKey - pools containsKey ")
            callback?.run()
            return
        }
        if (loadingUnits.contains(unitKey)) {
            Log.d(
                "PreloadInterstitial",
                "load: $placementKey has unit $unitKey - Reject loading already in progress "
            )
            callback?.run()
            return
        }
        // The caller's callback is wrapped in AdCallbackState together with this manager and the
        // unit key; loadAdUnit reports setup errors through its onError.
        loadAdUnit(
            activity = activity,
            unitKey = unitKey,
            adsList = adList,
            callback =
                AdCallbackState(
                    onLoadAdsFinal = unitKey,
                    onLoadAdsSuccess = false,
                    interstitialManager = this@InterstitialAdManager,
                    callback = callback
                )
        )
    }

    /** Show ads interstitial, reloading ads for the next show when [autoLoadNext] is set */
    fun showInterstitial(
        activity: Activity,
        currentScreenKey: String,
        autoLoadNext: Boolean,
        callback: Runnable
    ) {
        Log.d("InterstitialAds", "show $currentScreenKey")
        val placement = AdManager.getInstance(activity).config?.placements?.get(currentScreenKey)
        // The minimum gap comes from the banner config's intervalSeconds, default 30, so 30 * 1000
        // = 30000 ms. delaySeconds defaults to 1, giving 1000 ms before the ad appears.
        val interval =
            (adsConfigStore.config?.banner?.intervalSeconds ?: 30) * 1000L
        val timeDelay = (placement?.delaySeconds ?: 1) * 1000L
        val autoPreload = placement?.autoPreload ?: false
        val enabled = placement?.enabled ?: false
        val unitKey = placement?.unitKey ?: ""
        if (!AdManager.getInstance(activity).isReady()) {
            callback.run()
            return
        }
        if (!enabled || unitKey.isEmpty()) {
            callback.run()
            return
        }

        // Kiểm tra khoảng thời gian giữa các lần hiển thị
        val currentTime = System.currentTimeMillis()
        // Example: a last show at 100000 ms and now 120000 ms gives 20000 < 30000, so the callback
        // runs and nothing is shown. lastShownTime starts at 0, so the first call passes.
        if (currentTime - lastShownTime < interval) {
            callback.run()
            return
        }

        // When a native backup is ready it is shown right here, and the interstitial path below
        // still runs afterwards.
        val hasOtherAds = hasInterstitialReady(activity, currentScreenKey)

        if (hasOtherAds) {
            showWithNativeBackup(activity, currentScreenKey, callback)
        } else {
            // Outside "splash", with no native ad ready, this requests the placement's native ad
            // and the shared "native_backup" ad. Each is requested only if not already held, and
            // only when the placement names a backupKey.
            if (currentScreenKey != "splash") {
                // load khi ko cso quảng cáo
                Log.d("TAGZ::", "loadBackupNativeFSN: ${currentScreenKey}")
                val backupManager = NativeBackupManager.getInstance(activity)

                val placement =
                    AdManager.getInstance(activity).config?.placements?.get(currentScreenKey)
                val backupKey = placement?.backupKey ?: ""
                val configNativeId = backupKey

                val adPresenter = backupManager.annotationContext
                // This hasOtherAds shadows the outer value only inside this block; ShowCallback
                // further down receives the value from hasInterstitialReady.
                val hasOtherAds = adPresenter.has(configNativeId)
                val hasBackup = adPresenter.has("native_backup")

                if (configNativeId.isNotEmpty()) {
                    if (!hasOtherAds) adPresenter.load(activity, configNativeId) {}
                    if (!hasBackup) adPresenter.load(activity, "native_backup") {}
                }
            }
        }

        // The pooled presenter is shown after timeDelay on the main dispatcher. lastShownTime is
        // stamped once show() returns, not when the ad closes. A reload starts only if both the
        // caller's autoLoadNext and the placement's autoPreload are set.
        if (adsPool.containsKey(unitKey)) {
            Log.d("PreloadInterstitial", "show: adsPool contain key $unitKey ")
            val adsUnit = adsPool[unitKey] ?: run {
                callback.run()
                return
            }

            GlobalScope.launch(Dispatchers.Main) {
                delay(timeDelay)
                adsUnit.show(activity, ShowCallback(activity, hasOtherAds, callback))
                lastShownTime = System.currentTimeMillis()
                if (autoLoadNext && autoPreload) {
                    loadInterstitial(activity, currentScreenKey, null)
                }
            }
        } else {
            val enabled =
                AdManager.getInstance(activity).config?.placements?.get(currentScreenKey)?.enabled ?: false
            // With no pooled ad but the placement enabled, this optionally starts a reload, then
            // tries the backup interstitial, which reports failure through ShowCallback.
            if (enabled) {
                Log.d("PreloadInterstitial", "showBackup: ")
                if (autoLoadNext) {
                    loadInterstitial(activity, currentScreenKey, null)
                }
                showBackupInterstitial(activity, hasOtherAds, callback) // fallback to other
            } else {
                Log.d("PreloadInterstitial", "no ads loaded: ")
                if (hasOtherAds) {
                    // With a native ad shown, dismissal is signalled by posting
                    // OnInterstitialAdDismiss on the EventBus instead of running callback.
                    EventBus.getDefault().post(OnInterstitialAdDismiss())
                } else {
                    callback.run()
                }
            }
        }
    }

    /** Show ads interstitial directly */
    fun showDirectInterstitial(
        activity: Activity,
        currentScreenKey: String,
        autoLoadNext: Boolean,
        callback: Runnable
    ) {
        Log.d("InterstitialAds", "show direct $currentScreenKey")
        // Unlike showInterstitial, this makes no readiness or interval check, and a missing
        // placement falls back to DefaultPlacements.defaultPlacement. The pool lookup happens
        // inside the main-thread coroutine, and ShowCallback is told that no native ad is present.
        val placement =
            AdManager.getInstance(activity).config?.placements
                ?.getOrDefault(currentScreenKey, DefaultPlacements.defaultPlacement)

        val timeDelay = (placement?.delaySeconds ?: 1) * 1000L
        val autoPreload = placement?.autoPreload ?: false
        val enabled = placement?.enabled ?: false

        GlobalScope.launch(Dispatchers.Main) {
            val adsUnit = adsPool[placement?.unitKey ?: ""]
            if (!enabled || adsUnit == null) {
                callback.run()
                return@launch
            }
            delay(timeDelay)
            adsUnit.show(activity, ShowCallback(activity, false, callback))
            lastShownTime = System.currentTimeMillis()
            if (autoLoadNext && autoPreload) {
                loadInterstitial(activity, currentScreenKey, null)
            }
        }
    }

    fun loadAdUnit(
        activity: Activity,
        unitKey: String,
        adsList: ArrayList<AdUnitConfig?>,
        callback: AdCallbackState
    ) {
        if (adsList.isEmpty()) {
            val errorMessage = "load ads error, ad was not configured"
            callback.onError(errorMessage)
            return
        }
        // Only the first enabled entry is loaded; null and disabled entries are skipped, and a
        // list with none enabled reports the same error as an empty one.
        val adUnit = adsList.firstOrNull { it?.enabled == true }
        if (adUnit == null) {
            val errorMessage = "load ads error, ad was not configured"
            callback.onError(errorMessage)
            return
        }

        var adsPresenter: AdPresenter? = null
        val provider = adUnit.provider
        // The provider string is mapped through AdProvider.registry; any provider other than ADMOB
        // or MINTEGRAL leaves adsPresenter null and ends in onError.
        when (AdProvider.registry.providerOf(provider)) {
            AdProvider.ADMOB -> {
                adsPresenter =
                    if (AdsConfigHolder.config!!.isTest) {
                        AdmobInterstitialAd("ca-app-pub-3940256099942544/1033173712")
                    } else {
                        AdmobInterstitialAd(adUnit.unitId)
                    }
            }

            AdProvider.MINTEGRAL -> {
                adsPresenter =
                    if (AdsConfigHolder.config!!.isTest) {
                        MintegralInterstitialAd(
                            appId = "MINTEGRAL_APP_ID",
                            adUnitId = "MINTEGRAL_UNIT_ID"
                        )
                    } else {

                        // A missing appId falls back to the same literal used in test mode.
                        MintegralInterstitialAd(
                            appId = adUnit.appId ?: "MINTEGRAL_APP_ID",
                            adUnitId = adUnit.unitId
                        )
                    }
            }

            else -> {
                adsPresenter = null
            }
        }

        if (adsPresenter == null) {
            val errorMessage = "load ads error, Ad was not configured"
            callback.onError(errorMessage)
            return
        }

        // The unit is marked as loading before load() starts, so a loadInterstitial call that
        // arrives meanwhile is rejected. The set ignores duplicates anyway; the check only decides
        // whether the log line is written.
        if (!loadingUnits.contains(unitKey)) {
            loadingUnits.add(unitKey)
            Log.d("PreloadInterstitial", "loadAdsByUnitKey: add $unitKey to loading queue")
        }

        // The listener receives the whole unit list, the chosen unit, the unit key and this
        // manager, along with the caller's AdCallbackState.
        val onInterstitialAdLoadedCallback =
            AdLoadListener(
                onLoadAdsFinal = callback,
                activity = activity,
                interstitialManager = this,
                adsList = adsList,
                adUnit = adUnit,
                unitKey = unitKey
            )

        adsPresenter.load(activity, onInterstitialAdLoadedCallback)
    }

    /**
     * Show the backup interstitial ad when the current interstitial ad isn't available.
     *
     * @param callback the callback when ad is closed
     */
    fun showBackupInterstitial(
        path: Activity,
        hasOtherAds: Boolean,
        callback: Runnable
    ) {
        // Every failure path in this method reports through onFailure on this one ShowCallback,
        // which also serves as the show callback.
        val onFailure = ShowCallback(path, hasOtherAds, callback)

        Log.d("InterstitialAds", "showBackupInterstitialInNeed")
        if (backupPlacementKey.isNotEmpty() && adsPool.containsKey(backupPlacementKey)) {
            Log.d("InterstitialAds", "showBackupInterstitialInNeed success $backupPlacementKey")

            val adUnit =
                AdManager.getInstance(path)

            val adPresenter =
                adsPool[backupPlacementKey]
                    ?: run {
                        onFailure.onFailure("No ad loaded")
                        return
                    }
            // Delay and preloading come from the "full_backup" placement, not the caller's. The
            // interval still uses the banner's intervalSeconds and the shared lastShownTime, so a
            // main show moments earlier blocks the backup.
            val backupPlacement = adUnit.config?.placements?.get("full_backup")
            val autoPreload = backupPlacement?.autoPreload ?: false
            val timeDelay = (backupPlacement?.delaySeconds ?: 1) * 1000L

            val interval =
                (adsConfigStore.config?.banner?.intervalSeconds ?: 30) * 1000L

            val currentTime = System.currentTimeMillis()
            if (currentTime - lastShownTime < interval) {
                onFailure.onFailure("Interval does not matches")
                return
            }

            GlobalScope.launch(Dispatchers.Main) {
                delay(timeDelay)
                adPresenter.show(path, onFailure)
                lastShownTime = System.currentTimeMillis()
                // Pre-load the next backup interstitial
                if (autoPreload) {
                    loadInterstitial(path, "full_backup", null)
                }
            }
        } else {
            onFailure.onFailure("No ad loaded")
        }
    }

}
