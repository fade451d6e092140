/* Stand-in for an SDK's main-thread handler holder. */
package app.mainthread

import android.os.Handler
import android.os.Looper

object MainThreadHandler {
    @JvmField val handler = Handler(Looper.getMainLooper())
}
