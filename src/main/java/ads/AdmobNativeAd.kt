/*
 * Loads one AdMob native ad through AdLoader, keeps it in ad, and copies its headline, body and
 * call-to-action into a NativeAdView. loadAds reports to the AdLoadListener and returns itself
 * before the load has ended.
 */
package ads

import android.content.Context
import android.view.View
import app.ads5.AdRevenueLogger
import cache.AdLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.veltelix.ads.NativeAdView

/** An AdMob native ad unit. */
class AdmobNativeAd(val adUnitId: String) : NativeAdBinder {
    var ad: NativeAd? = null

    override fun bindView(view: NativeAdView) {
        // With no ad loaded the view is hidden instead of showing empty text. Unit.also lets the
        // early return set GONE in one expression.
        val ad = ad ?: return Unit.also { view.visibility = View.GONE }
        view.titleView?.text = ad.headline
        view.bodyView?.text = ad.body
        view.callToActionView?.text = ad.callToAction
        view.visibility = View.VISIBLE
    }

    override fun loadAds(context: Context, loader: AdLoadListener): NativeAdBinder {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { loaded ->
                ad = loaded
                // Paid events are forwarded with the unit id, so revenue is logged per ad unit.
                loaded.setOnPaidEventListener { AdRevenueLogger.trackNativeAdRevenue(loaded, adUnitId, it) }
                loader.onLoaded(this)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = loader.failed(error.message)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
        // This returns before any callback, so bindView shows an ad only after loader has heard
        // onLoaded.
        return this
    }
}
