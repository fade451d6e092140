/*
 * Stand-ins for pieces of the myTarget SDK under the renamed package ad.ui, as its interstitial
 * listener (app.mediation.TypedHolder) uses them: the callbacks it implements, the load
 * parameters and tracker, the mediation engine with its current adapter and listener, the
 * mediation entry's stats, and the stat sender (no server: nothing is sent).
 */
package ad.ui

import adapters.MediationAdapter
import android.content.Context

interface AdLoadCallback {
    fun startTracking()
}

interface InterstitialListener {
    fun onDismiss()
    fun onDisplay()
    fun onVideoCompleted()
    fun onClick()
}

class AdParams(@JvmField val context: Context, @JvmField val label: String?)

class LoadTracker(@JvmField val context: Context, @JvmField val network: String, @JvmField val kind: Int) {
    @JvmField var label: String? = null
    var finished = false

    fun finish() {
        finished = true
    }

    fun report(metricsContext: Any?) {}
}

class MediationEngine(@JvmField val listener: InterstitialListener, private val context: Context?) {
    @JvmField var currentAdapter: MediationAdapter? = null

    fun getContext(): Context? = context
}

class AdapterListener(@JvmField val engine: Any?, @JvmField val entry: Any?)

class MediationEntry(@JvmField val statHolder: StatHolder) {
    class StatHolder {
        private val stats = HashMap<String, List<String>>()

        fun getStats(type: String): List<String> = stats[type] ?: emptyList()
    }
}

object ViewEventSender {
    @JvmStatic fun send(context: Context, stats: List<*>) {}
    @JvmStatic fun sendEvent(event: TrackingEvent, headers: HashMap<*, *>, state: TrackingState, context: Context) {}
}
