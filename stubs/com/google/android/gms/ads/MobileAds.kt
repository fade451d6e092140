// Stand-in for Google Mobile Ads (the ad network is not rebuilt here): a load succeeds at once
// with a plain placeholder ad (only a blank ad unit id fails, as it does in the SDK), a shown
// full-screen ad covers the screen with a placeholder and is dismissed right after, and no
// money is ever reported.
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError($code, $message, $domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdValue(val precisionType: Int, val valueMicros: Long, val currencyCode: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

class ResponseInfo(val mediationAdapterClassName: String?)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

/** The load callback of the full-screen formats. */
abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class RequestConfiguration {
    val tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED

    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1
    }
}

object MobileAds {
    private val configuration = RequestConfiguration()

    @JvmStatic
    fun getRequestConfiguration() = configuration

    @JvmStatic
    fun initialize(context: Context, onDone: Runnable) {
        StandIn.post(onDone)
    }
}

/** A banner: shows a placeholder once loaded. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    var onPaidEventListener: OnPaidEventListener? = null
        private set

    /** Kept, never called: the stand-in reports no money. */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun loadAd(request: AdRequest) {
        val unitId = adUnitId
        StandIn.load(unitId, { adListener?.onAdFailedToLoad(it) }) {
            responseInfo = ResponseInfo(null)
            removeAllViews()
            addView(StandIn.placeholder(context, "Ad"))
            adListener?.onAdLoaded()
        }
    }

    fun destroy() = removeAllViews()
}

/** Loads native ads of one ad unit. */
class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) = StandIn.load(builder.adUnitId, { builder.listener.onAdFailedToLoad(it) }) {
        builder.onLoaded?.onNativeAdLoaded(NativeAd())
        builder.listener.onAdLoaded()
    }

    class Builder(context: Context, internal val adUnitId: String) {
        internal var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        internal var listener: AdListener = object : AdListener() {}

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(this)
    }
}

/** What every format of the stand-in shares. */
object StandIn {
    private val main = Handler(Looper.getMainLooper())

    fun post(block: Runnable) {
        main.post(block)
    }

    /** Answers on the main thread like the SDK: loaded, unless the ad unit id is blank. */
    fun load(unitId: String?, onFailed: (LoadAdError) -> Unit, onLoaded: () -> Unit) = post {
        if (unitId.isNullOrBlank()) onFailed(LoadAdError(1, "Invalid ad unit ID", "com.google.android.gms.ads"))
        else onLoaded()
    }

    fun placeholder(context: Context, text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }

    /** Covers the activity with a placeholder, then dismisses it on the next turn of the main loop. */
    fun showFullScreen(activity: Activity, callback: FullScreenContentCallback?) {
        if (activity.isFinishing) {
            callback?.onAdFailedToShowFullScreenContent(AdError(4, "The activity is finishing", "com.google.android.gms.ads"))
            return
        }
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(placeholder(activity, "Ad"))
        dialog.show()
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        post {
            dialog.dismiss()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
