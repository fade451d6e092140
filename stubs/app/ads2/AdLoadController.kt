// Stand-in for the SDK's ad load controller (named by the tag holders).
package app.ads2

import app.ads.error.AdError2
import app.ads.error.ErrorType
import java.util.concurrent.atomic.AtomicBoolean

open class AdLoadController {
    @JvmField val loading = AtomicBoolean()
    @JvmField val tracker = Tracker()
    @JvmField val reporter = Reporter()
    @JvmField val config = AdConfig()
    @JvmField val requestQueue = RequestQueue()
    @JvmField val downloadQueue = RequestQueue()
    lateinit var videoDownloadController: VideoDownloadController

    open fun reportError(error: AdError2, result: Any, placement: String?) {}

    open fun notifyLoaded(placement: String?, unit: AdUnit?) {}

    open fun finishLoad(state: AdLoadState, errorType: ErrorType) {}

    open fun storeAdUnit(requestId: String?, adUnit: AdUnit?) {}

    open fun notifyState(state: AdLoadState, result: AdLoadResult) {}

    /** Counts loads per ad unit id and placement. */
    open class Tracker {
        open fun track(adUnitId: String, placement: String?) {}
    }
}
