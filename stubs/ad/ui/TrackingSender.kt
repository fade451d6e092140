/* Stand-in for myTarget's stat sender (no server: nothing is sent). */
package ad.ui

import android.content.Context

object TrackingSender {
    @JvmStatic fun send(context: Context?, stats: List<*>?) {}
}
