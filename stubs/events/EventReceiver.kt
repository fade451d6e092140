/* Stand-in for Crashlytics' analytics event receiver (renamed package events). */
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(bundle: Bundle?)
}
