/*
 * Click handler that closes a native ad view. It hides the image and the whole view as the two
 * flags ask, then clears the ad and hides the content view. When cali is non-zero it also logs a
 * close event and hides the close button. The constructor values are copied into the properties by
 * the init block at the end.
 */
package app.ads6

import android.content.Context
import android.util.Log
import android.view.View
import app.analytics.EventLogger
import com.veltelix.ads.NativeAdView

class NativeAdCloseListener(nativeAdView: NativeAdView, hideImage: Boolean,
                            hideAd: Boolean, cali: Int) : View.OnClickListener {
    val hideImage: Boolean
    val hideAd: Boolean
    val cali: Int
    val nativeAdView: NativeAdView
    override fun onClick(v: View?) {
        // cali 0 closes silently; any other value also logs and hides the close button.
        when (cali) {
            0 -> {
                if (hideImage) {
                    nativeAdView.imageView?.visibility = View.GONE
                }
                if (hideAd) {
                    nativeAdView.visibility = View.GONE
                }
                // The ad is cleared before its content view is hidden.
                nativeAdView.clearAd()
                nativeAdView.contentView.visibility = View.GONE
            }
            else -> {
                val context: Context = nativeAdView.getContext()
                Log.e("TAG::", "click_close_native_ad")
                EventLogger(context).logEvent("click_close_native_ad", null, false)
                if (hideImage) {
                    nativeAdView.imageView?.visibility = View.GONE
                }
                if (hideAd) {
                    nativeAdView.visibility = View.GONE
                }
                nativeAdView.clearAd()
                nativeAdView.closeButton?.visibility = View.GONE
                nativeAdView.contentView.visibility = View.GONE
            }
        }
    }

    /**
     * The properties have no initializers of their own, so this block is their only assignment.
     */
    init {
        this.hideImage = hideImage
        this.hideAd = hideAd
        this.nativeAdView = nativeAdView
        this.cali = cali
    }
}
