/*
 * Relays banner ad callbacks and retries loading with the remaining ad units after a failure. Its
 * eight untyped fields are filled by one of three constructors. The no-argument one puts a fresh
 * Rect in each field. The callback one stores the listener, host activity, unit list, failed unit,
 * loader, two ids and container, and the last one stores WorkManager objects. onAdFailed and
 * onAdLoaded cast the fields to the types the callback constructor stores.
 */
package ad.ui

import adcallback.AdViewCallback
import app.ads2.AdConfig
import adconfig.AdConfigManager
import app.adconfig.AdUnitConfig as AdUnit
import adloader.BannerAdLoader
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WorkDatabase
import app.dispatch2.DisplayUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class TransitionTask : AdViewCallback {
    @JvmField
    val callback: Any?
    @JvmField
    val activity: Any?
    @JvmField
    val items: Any?
    @JvmField
    val item: Any?
    @JvmField
    val loader: Any?
    @JvmField
    val primaryId: Any?
    @JvmField
    val secondaryId: Any?
    @JvmField
    var container: Any?

    constructor() {
        callback = Rect()
        activity = Rect()
        items = Rect()
        item = Rect()
        loader = Rect()
        primaryId = Rect()
        secondaryId = Rect()
        container = Rect()
    }

    companion object {
        @JvmStatic
        fun scaleRect(source: Rect, target: Rect) {
            // All arguments are computed before set runs, so source and target may be the same
            // Rect.
            target.set(
                DisplayUtils.scale(source.left),
                DisplayUtils.scale(source.top),
                DisplayUtils.scale(source.right),
                DisplayUtils.scale(source.bottom)
            )
        }
    }

    override fun onAdFailed(error: String) {
        val host = activity as androidx.fragment.app.FragmentActivity?
        val owner = host as androidx.lifecycle.LifecycleOwner?
        if (AdConfigManager.instance == null) {
            // The config manager singleton is created on first use with the host activity.
            AdConfigManager.instance = AdConfigManager(host)
        }
        val manager = AdConfigManager.instance!!
        // Without a current config the delay is 0, which means an immediate retry.
        val retryDelay = (manager.current()?.value as AdConfig?)?.retryDelay ?: 0
        val adContainer = container as ViewGroup?
        val secondary = secondaryId as String?
        val primary = primaryId as String?
        val unit = item as AdUnit?
        val units = items as ArrayList<AdUnit>
        // Removing the failed unit changes the shared list itself, e.g. [A, B, C] failing on A
        // reloads with [B, C]. In the delayed branch the removal waits until after the delay.
        if (retryDelay > 0) {
            val adLoader = loader as BannerAdLoader?
            val listener = callback as AdViewCallback?
            // Retry the remaining ad units after the configured delay
            owner!!.lifecycleScope.launch {
                // This runs in the owner's lifecycleScope, so the delayed retry is cancelled if
                // that lifecycle is destroyed first.
                delay(retryDelay.toLong())
                units.remove(unit)
                adLoader!!.load(host, primary, secondary, units, adContainer, listener)
            }
        } else {
            units.remove(unit)
            val listener = callback as AdViewCallback?
            (loader as BannerAdLoader?)!!.load(host, primary, secondary, units, adContainer, listener)
        }
    }

    /**
     * Only success is forwarded to the wrapped callback; failures are not forwarded but sent back
     * to the loader together with the listener.
     */
    override fun onAdLoaded(view: View) {
        val listener = callback as AdViewCallback?
        listener?.onAdLoaded(view)
    }

    constructor(
        callback: Any?,
        activity: Any?,
        items: ArrayList<*>?,
        item: Any?,
        loader: Any?,
        primaryId: String?,
        secondaryId: String?,
        container: Any?
    ) {
        this.callback = callback
        this.activity = activity
        this.items = items
        this.item = item
        this.loader = loader
        this.primaryId = primaryId
        this.secondaryId = secondaryId
        this.container = container
    }

    constructor(
        context: Context,
        configuration: androidx.work.Configuration,
        executor: androidx.work.impl.utils.taskexecutor.TaskExecutor,
        processor: androidx.work.impl.foreground.ForegroundProcessor,
        database: WorkDatabase,
        spec: androidx.work.impl.model.WorkSpec,
        list: ArrayList<*>
    ) {
        // Here the same slots hold work-runtime objects: callback gets the application context and
        // secondaryId gets the list.
        container = androidx.work.WorkerParameters.RuntimeExtras()
        callback = context.applicationContext
        items = executor
        activity = processor
        item = configuration
        loader = database
        primaryId = spec
        secondaryId = list
    }
}
