/*
 * Builds an AdMob AdView for the head of the unit list and reports the outcome through a
 * TransitionTask made for that attempt. On success the view goes into the container; on failure
 * the task receives the error message.
 */
package adloader

import ad.ui.TransitionTask
import adcallback.AdViewCallback
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.adconfig.AdUnitConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads a banner into container from the first of units; a failed unit hands over to
 * TransitionTask, which tries the units that are left.
 */
class BannerAdLoader {
    fun load(
        activity: FragmentActivity?, primaryId: String?, secondaryId: String?, units: ArrayList<AdUnitConfig>,
        container: ViewGroup?, callback: AdViewCallback?
    ) {
        val unit = units.firstOrNull()
        // An empty unit list, like a null activity, ends the attempt with a single failure to
        // callback.
        if (activity == null || unit == null) {
            callback?.onAdFailed("no ad unit left")
            return
        }
        val banner = AdView(activity)
        banner.adUnitId = unit.unitId
        // The task is given the whole unit list, the unit being tried, this loader and the
        // container.
        val retry = TransitionTask(callback, activity, units, unit, this, primaryId, secondaryId, container)
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Clearing the container first replaces whatever view it held with the new banner.
                container?.removeAllViews()
                container?.addView(banner)
                retry.onAdLoaded(banner)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = retry.onAdFailed(error.message)
        }
        banner.loadAd(AdRequest.Builder().build())
    }
}
