/*
 * A Runnable that carries a payload, an int index and a target. In run it picks one action by mode
 * and casts payload and target to whatever that action needs. The secondary constructors fix the
 * mode and the argument roles for modes 0, 1 and 8, so the other modes need the primary
 * constructor. The actions cover ad rendering, list scrolling, activity-result delivery, ad
 * placement and listener fan-out.
 */
package app.ads2

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import app.activity.ActivityRegistry
import app.ads.AdUnit
import callbacks.AdCallback
import databinding.CameraPreviewBinding
import app.dispatch.ResultEnvelope
import app.result.CallbackEntry
import app.results.ResultForwarder
import app.tabs.TabScrollListener
import app.ui.ScrollToPositionTask
import chartboost.error.RenderResourceHelper
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.inmobi.media.S9_2
import com.inmobi.media.q1_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchTask(@JvmField val payload: Any?, @JvmField val index: Int, @JvmField val target: Any?, @JvmField val mode: Int) :
    Runnable {

    /**
     * For mode 0 the callback becomes the payload and the ad becomes the target. The string
     * argument is dropped.
     */
    constructor(callback: AdCallback?, ad: AdUnit?, s: String, i: Int) : this(callback, i, ad, 0)

    constructor(i: Int, list: List<*>, f: CameraPreviewFragment) : this(list, i, f, 1)

    constructor(owner: q1_2, item: S9_2, i: Int) : this(owner, i, item, 8)

    override fun run() {
        val i = index
        when (mode) {
            0 -> {
                val callback = payload as AdCallback?
                if (callback != null && callback is com.google.ads.mediation.chartboost.j_2) {
                    val ad = target as AdUnit?
                    if (ad != null) {
                        callback.g(RenderResourceHelper(ad, i))
                    }
                }
            }
            1 -> {
                // For a list of 5, lastIndex is 4, so index 0 or 4 counts as an edge and any index
                // between them does not.
                val isEdge = i == 0 || i == (payload as List<*>).lastIndex
                val binding = (target as CameraPreviewFragment).binding as CameraPreviewBinding?
                if (binding != null) {
                    val r = binding.filterList
                    // A negative index skips both the immediate scroll and the posted follow-up. A
                    // null binding skips everything.
                    if (i >= 0) {
                        r.scrollToPosition(i)
                        // The posted task runs on a later pass of the view's message queue and
                        // receives the edge flag with the same position.
                        r.post(ScrollToPositionTask(isEdge, r, i))
                    }
                }
            }
            2 -> {
                val forwarder = payload as ResultForwarder
                forwarder.listener.onResult(i, target as Serializable)
            }
            3 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners may change the
                // set meanwhile. Released entries are skipped. An index of -1 adds no flag, but
                // the entry is still marked pending and its listener is still invoked.
                val iterator = (payload as CopyOnWriteArraySet<app.events.ListenerEntry>).iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (!entry.released) {
                        if (i != -1) {
                            entry.flags.add(i)
                        }
                        entry.pending = true
                        (target as app.events.EventAction).invoke(entry.listener)
                    }
                }
            }
            4 -> {
                MaxAdPlacer.b(payload as MaxAdPlacer, i, target as Collection<*>)
            }
            5 -> {
                val registry = payload as ActivityRegistry
                val result = (target as ResultEnvelope).target
                (registry.keysByRequestCode.get(i) as String?)?.let {
                    val entry = registry.callbacksByKey[it] as CallbackEntry?
                    if (entry?.callback == null) {
                        registry.cachedResults.remove(it)
                        registry.pendingResults.put(it, result)
                    } else {
                        val callback = entry!!.callback!!
                        if (registry.launchedKeys.remove(it)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            6 -> {
                (payload as ActivityRegistry).dispatchResult(
                    i, 0, Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            target as IntentSender.SendIntentException
                        )
                )
            }
            7 -> {
                (payload as TabScrollListener).onGreatestScrollPercentageIncreased(i, target as Bundle)
            }
            8 -> {
                q1_2.a(payload as q1_2, target as S9_2, i)
            }
            else -> {
                // Same fan-out as mode 3; this branch handles every mode above 8.
                val iterator2 = (payload as CopyOnWriteArraySet<app.events.ListenerEntry>).iterator()
                while (iterator2.hasNext()) {
                    val entry2 = iterator2.next()
                    if (!entry2.released) {
                        if (i != -1) {
                            entry2.flags.add(i)
                        }
                        entry2.pending = true
                        (target as app.events.EventAction).invoke(entry2.listener)
                    }
                }
            }
        }
    }
}
