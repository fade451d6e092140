// Stand-in for pieces of the ad SDK copied into app/ads2 (its load requests, their queues and its
// renderer), as app.ads2.CameraPreviewFunctionRef kinds 0 to 2 use them; the copy itself is not
// built yet. A queue keeps what is submitted to it.
package app.ads2

import adcore.AdCallbackResult
import app.ads.ChartboostAd
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class AdLoadRequest

class AdLoadParams

class LoadCallback(val first: Any, val second: Any, val tag: Int)

class RequestQueue {
    val submitted = mutableListOf<Pair<AdLoadParams, LoadCallback>>()

    fun submit(params: AdLoadParams, callback: LoadCallback) {
        submitted += params to callback
    }
}

/** The request and download queues of the load controller behind a load-failure handler. */
internal val AdErrorHandler.requestQueue: RequestQueue get() = handler.requestQueue

internal val AdErrorHandler.downloadQueue: RequestQueue get() = handler.downloadQueue

/** Hands a load result on to its listener. */
open class AdRenderer(private val listener: (String?, AdCallbackResult) -> Unit) {
    fun onResult(location: String?, result: AdCallbackResult) = listener(location, result)

    // The ad, its callback and the sender that the click reports of app.ads2.ImpressionHandler go to.
    var category: app.ads.AdUnit? = null
    var owner: callbacks.AdCallback? = null
    var sender = AdApiCallbackSender()

    fun reportClickError(result: ClickResult, description: String, adId: String?) {}

    /** The SDK's ad API base as its ad-type controllers build it; it shows nothing by itself. */
    constructor(
        adUnitLoader: AdLoadController, adUnitRenderer: AdPresenter, sdkConfig: AtomicReference<*>,
        backgroundExecutor: ScheduledExecutorService, adApiCallbackSender: AdApiCallbackSender, session: SessionPrefs,
        base64Wrapper: Base64Wrapper, eventTracker: EventTracker2, policy: AdPolicy
    ) : this({ _, _ -> })

    open fun onEvent(s: String?) {}

    open fun isShowBlocked(location: String): Boolean = false

    open fun isReady(): Boolean = false

    open fun showAd(ad: ChartboostAd, listener: Any) {}

    open fun trackEvent(type: AdEventType, event: Any, location: String) {}

    // The Chartboost renderer's parts that ActionRunnable 5 and AdTaskRunnable 1 use.
    val holder = Holder()
    val presenter = Presenter()
    val adLoader = AdLoader()

    class Holder { var currentRequest: Request? = null }

    class Request(val placementId: String?) {
        var asset: Asset? = null
        var started = false
    }

    class Asset(val requiresDownload: Boolean, val primaryUrl: String?, val secondaryUrl: String?)

    class Presenter {
        var renderer: AdRenderer? = null
        val bootstrap = Bootstrap()
        val assetChecker = AssetChecker()
        val adConfig = Config()
        val downloader = Downloader()
        fun notifyError(request: Request, error: aderrors.AdError) {}
        fun notifyMissing(request: Request, error: aderrors.AdError) {}
        fun dispatch(event: AdEvent) {}
        fun showAd(request: Request) {}
    }

    class Bootstrap { var context: android.content.Context? = null }
    class AssetChecker { fun isValid(asset: Asset) = true }
    class Config { val appId: String? = null }
    class Downloader { fun loadMedia(primary: String, secondary: String, show: Boolean, callback: AdShowCallback) {} }
}
