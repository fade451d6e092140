package analytics

import android.content.Context

/** Named analytics events of the ad layer; they go out through sendEvent. */
object EventTracker {
    /** flags is the compiled default-arguments mask of the callers; the values are all given. */
    fun logEvent(context: Context, name: String, params: Map<String, Any>?, flags: Int) =
        sendEvent(context, name, params)

    fun track(context: Context, name: String, params: Map<String, Any>? = null) = sendEvent(context, name, params)
}
