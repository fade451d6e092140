package tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends analytics events of one context to Firebase Analytics. */
class AnalyticsClient(private val context: Context) {
    fun tracker(): AnalyticsClient = this

    fun logger(): AnalyticsClient = this

    fun log(params: Bundle, name: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
