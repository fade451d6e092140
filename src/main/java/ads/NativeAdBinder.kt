package ads

import android.content.Context
import cache.AdLoadListener
import com.veltelix.ads.NativeAdView

/** A native ad of one network: loads itself, then fills a NativeAdView. */
interface NativeAdBinder {
    fun bindView(view: NativeAdView)

    /** Tells loader onLoaded(this) or failed; returns this. */
    fun loadAds(context: Context, loader: AdLoadListener): NativeAdBinder
}
