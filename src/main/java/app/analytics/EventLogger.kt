package app.analytics

import analytics.sendEvent
import android.content.Context

/** Logs the named events of one context; once marks an event that the caller sends only once. */
class EventLogger(private val context: Context) {
    fun logEvent(name: String, params: Map<String, Any>?, once: Boolean) = sendEvent(context, name, params)
}
