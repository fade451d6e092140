/* Stand-in for myTarget's viewability tracker: its pending checks, re-run on an interval. */
package ad.ui

import android.os.Handler
import android.os.Looper

open class ViewabilityTracker {
    @JvmField val tasks = HashMap<Runnable, Boolean>()
    @JvmField var checkTask: Runnable = Runnable {}
    @JvmField var interval = 200

    companion object {
        @JvmField val handler = Handler(Looper.getMainLooper())
    }
}
