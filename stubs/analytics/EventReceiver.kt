/* Stand-in for Crashlytics' analytics event receiver (renamed analytics.EventReceiver). */
package analytics

import android.os.Bundle

interface EventReceiver {
    fun logBreadcrumb(params: Bundle?, name: String?)
}
