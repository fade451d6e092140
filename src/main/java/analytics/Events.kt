package analytics

import android.content.Context
import android.os.Bundle
import tracking.AnalyticsClient

/** Logs one named event; the values go into the event's bundle as text. */
fun sendEvent(context: Context, eventName: String, params: Map<String, Any>?) {
    val bundle = Bundle()
    params?.forEach { (key, value) -> bundle.putString(key, value.toString()) }
    AnalyticsClient(context).log(bundle, eventName)
}
