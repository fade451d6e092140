// Stand-in for pieces of the ad SDK copied into app/ads2 (its load requests, their queues and its
// renderer), as app.ads2.CameraPreviewFunctionRef kinds 0 to 2 use them; the copy itself is not
// built yet. A queue keeps what is submitted to it.
package app.ads2

import adcore.AdCallbackResult

class AdLoadRequest

class AdLoadParams

class LoadCallback(val first: Any, val second: Any, val tag: Int)

class RequestQueue {
    val submitted = mutableListOf<Pair<AdLoadParams, LoadCallback>>()

    fun submit(params: AdLoadParams, callback: LoadCallback) {
        submitted += params to callback
    }
}

/** The loader whose request and download queues take the load requests. */
class AdErrorHandler {
    val requestQueue = RequestQueue()
    val downloadQueue = RequestQueue()
}

/** Hands a load result on to its listener. */
open class AdRenderer(private val listener: (String?, AdCallbackResult) -> Unit) {
    fun onResult(location: String?, result: AdCallbackResult) = listener(location, result)
}
