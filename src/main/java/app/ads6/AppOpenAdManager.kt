/*
 * Loads and shows app-open ads for the whole application. loadAd turns a configured unit key into
 * AdMob unit ids taken from AdManager's config, and loadFromList either reuses a still-valid
 * loaded ad or requests a new one for the first id. Activity lifecycle callbacks keep
 * currentActivity pointing at the latest activity, and the ON_START handler passes it to
 * showAdIfAvailable. That method either posts the show step to the main thread or reloads the last
 * requested unit key. Shared state is loadedAd with its loadTimeMillis timestamp and the global
 * isAdShowing flag.
 */
package app.ads6

import ads.interstitial.AdProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.adconfig.AdManager
import app.util2.AdsConfigHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Registers itself for activity callbacks as soon as it is constructed, so currentActivity is
 * tracked from then on.
 */
class AppOpenAdManager(val application: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    companion object {
        /**
         * The lint suppression covers the static reference, which also keeps the tracked
         * currentActivity reachable.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AppOpenAdManager? = null
        /**
         * Global flag: while true, showAdIfAvailable never shows and reloads instead.
         */
        var isAdShowing = false
    }

    var loadedAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    /**
     * loadAd rejects any unit key found here, but nothing in this class adds to or removes from
     * the set.
     */
    val loadingUnitKeys: MutableSet<String> = mutableSetOf()
    /**
     * Remembered so showAdIfAvailable can request the same unit again when no ad can be shown;
     * null until the first loadAd.
     */
    var lastUnitKey: String? = null

    /**
     * When true, shouldShowAd is false, so a loaded ad is neither shown nor reused and
     * loadFromList requests a new one.
     */
    var isDisabled: Boolean = false

    /**
     * With the initial 0 the age is the full current epoch time, far above four hours, so no ad
     * counts as fresh until this is set.
     */
    var loadTimeMillis: Long = 0L
    var currentActivity: Activity? = null
    var pendingCallback: AdCallbackState? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun loadAd(
        unitKey: String,
        callback: AdCallbackState?,
    ) {
        if (loadingUnitKeys.contains(unitKey)) {
            callback?.onError(NullPointerException("Ads is loading"))
            return
        }
        lastUnitKey = unitKey
        // AdManager is a lazily created singleton, built here on first use.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(application)
        }
        val manager = AdManager.instance!!
        val config = manager.config
        // Config units are used only when a config exists and the manager reports ready; otherwise
        // the key resolves to an empty list.
        val data = if (config != null && manager.isReady()) config.adUnits else null
        val adUnits: List<String> = if (data != null && data.containsKey(unitKey)) {
            val configUnits = data[unitKey] ?: emptyList()
            // Keeps only admob entries, in config order; in test mode each one becomes the same
            // fixed test id, so the count stays the same. AdsConfigHolder.config must be non-null
            // here.
            configUnits.filter { it.provider == "admob" }.map { item ->
                if (AdsConfigHolder.config!!.isTest) {
                    return@map "ca-app-pub-3940256099942544/9257395921"
                }
                item.unitId
            }
        } else {
            emptyList()
        }

        // Covers a missing key, a manager that is not ready and a key with no admob entries alike.
        if (adUnits.isEmpty()) {
            callback?.onError(NullPointerException("Ad open does not config"))
            return
        }

        loadFromList(adUnits, AdLoadCallback(callback, this, unitKey))
    }

    fun loadFromList(
        list: List<String>,
        callback: AdCallbackState,
    ) {
        // Only the first id is requested here; AdUnitLoadCallback is given the whole list along
        // with that id.
        if (list.isNotEmpty()) {
            val id = list.firstOrNull()
            if (id != null && !id.isBlank()) {
                val adCallback = AdUnitLoadCallback(callback, list, this, id)
                // A fresh, showable ad goes straight to onSuccess with no network request; if it
                // is expired, disabled or blocked by another full-screen ad, a new load starts.
                if (shouldShowAd()) {
                    // An ad is already loaded and still valid
                    loadedAd?.let {
                        adCallback.onSuccess(it)
                    }
                } else {
                    // Stored in the field before the load so the non-null assertion below holds.
                    loadCallback = AppOpenLoadCallback(this, adCallback, id)
                    val request = AdRequest.Builder().build()
                    AppOpenAd.load(
                        application,
                        id,
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        loadCallback!!
                    )
                }
            } else {
                // A blank first id fails the whole call without trying later ids.
                callback.onError(NullPointerException("No ads found"))
            }
        } else {
            callback.onError(NullPointerException("No ads found"))
        }
    }

    /**
     * True only when an ad is loaded, AdManager is ready, the ad is younger than four hours, no
     * other full-screen ad is showing and the manager is not disabled.
     */
    fun shouldShowAd(): Boolean {
        // Whether another full-screen ad is currently on screen
        val shouldShow = try {
            if (AdProvider.instance == null) {
                AdProvider.instance = AdProvider(application)
            }
            val provider = AdProvider.instance!!
            val interstitialShowing = provider.state().isShowing || provider.requestCache.isShowing()
            if (AdProvider.instance == null) {
                AdProvider.instance = AdProvider(application)
            }
            val trackerShowing = AdProvider.instance!!.showTracker.isShowing()
            interstitialShowing || trackerShowing
        } catch (e: Exception) {
            // Any failure while reading provider state counts as nothing showing.
            e.printStackTrace()
            false
        }

        if (AdManager.instance == null) {
            AdManager.instance = AdManager(application)
        }
        val isReady = AdManager.instance!!.isReady()

        // A loaded ad expires after four hours
        return loadedAd != null && isReady && (Date().time - loadTimeMillis < 4 * 3600000) && !shouldShow && !isDisabled
    }

    fun showAdIfAvailable(activity: Activity?) {
        // The content callback is attached before the 100 ms delayed post, so it is in place when
        // DispatchRunnable runs on the main looper; the activity may be null.
        if (!isAdShowing && shouldShowAd()) {
            val fullScreenContentCallback = FullScreenCallback(activity, this)
            loadedAd?.fullScreenContentCallback = fullScreenContentCallback
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(0, this, activity), 100)
        } else {
            // Reloads with no callback, so any load error is dropped.
            lastUnitKey?.let { loadAd(it, null) }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference on any destroy, even when the destroyed activity is not the current
        // one.
        currentActivity = null
    }

    /**
     * Runs only if this object has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable(currentActivity)
    }
}
