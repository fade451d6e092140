/* Stand-in for Firebase's analytics connector as Crashlytics logs through it: events are kept. */
package analytics

import android.os.Bundle

class AnalyticsLogger {
    val events = ArrayList<Triple<String, String, Bundle?>>()

    fun logEvent(origin: String, name: String, params: Bundle?) {
        events += Triple(origin, name, params)
    }
}
