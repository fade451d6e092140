/*
 * Runs one of many small deferred tasks, chosen by the integer action, and casts target to the
 * type that action expects before calling into it. Each instance pairs one code with one target
 * and goes to whatever executes Runnables. That pairing is the only contract, so a mismatched pair
 * fails with ClassCastException at run time. The branches share no state through this class. Any
 * state lives on the targets, where several branches read and write flags or counters (request
 * started, idle time, pending flags, latch count) that other code also touches.
 */
package ad.tasks

import functions.Callback
import app.database.ProgressTask
import app.ads2.AdEvent
import app.ads2.AdEventType
import app.ads2.AdLoader
import app.ads2.AdRenderer
import app.ads2.AdShowCallback
import app.ads2.AppBootstrap
import app.ads2.SecurityProviderUpdater
import adapters.AdapterCommand
import adapters.RecyclerAdapter
import player.PlayerController
import player.PlayerState
import sheets.SideSheetHelper
import render.SurfaceRenderer
import render.ViewController
import app.activity.ActivityCallbacks
import app.activity.ActivityRecreator
import inputs.ClickTracker
import inputs.FilterController
import app.ads3.ServiceAdapter
import ad.ui.BannerView
import ad.ui.InterstitialHolder
import ad.ui.NativeViewHelper
import ad.ui.ViewEventSender
import ad.ui.ViewabilityChecker
import ad.ui.ViewabilityTracker
import ad.ui.VideoBanner
import ad.ui.WebViewWrapper as WebViewHolder
import latch.CountDownLatchHolder
import startup.MyTargetInitializer
import paths.PathBuilder
import app.concurrent.DispatchRunnable
import aderrors.AdError
import app.util2.HeaderValidator
import app.util2.Logger2
import com.veltelix.pirates.guess.filter.presentation.page.add_filter.AddFilterFragment
import com.veltelix.pirates.guess.filter.presentation.page.add_sound.AddSoundFragment
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.dragHelper
import com.google.android.material.sidesheet.settleState
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.my.target.common.MyTargetContentProvider
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.media3.ui.PlayerView
import java.io.ByteArrayInputStream

/**
 * action picks the branch in run(); codes 0 to 28 have explicit cases, and any other value falls
 * through to the content-provider auto-initialization branch.
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val action: Int) : Runnable {
    /**
     * A bare Callback defaults to action 7, which invokes it; action 6 does the same thing.
     */
    constructor(scope: Callback) : this(scope, 7)

    override fun run() {
        when (action) {
            0 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            1 -> PathBuilder.readInput(target as ByteArrayInputStream)
            2 -> (target as ProgressTask).execute()
            3 -> (target as AddFilterFragment).checkAndShowConfirmDialog()
            4 -> (target as AddSoundFragment).checkAndShowConfirmDialog()
            5 -> {
                val renderer = target as AdRenderer
                // Only the holder's current request is rendered; with none, nothing is shown and
                // only an error is logged.
                val request = renderer.holder.currentRequest
                if (request != null) {
                    val presenter = renderer.presenter
                    // Binds the presenter to this renderer before any notify or show call on it.
                    presenter.renderer = renderer
                    // The checks run in order (connectivity, asset present, asset valid), and the
                    // first failure reports its error and stops, so an offline device reports the
                    // internet error even when the asset is also missing.
                    if (!AppBootstrap.isOnline(presenter.bootstrap.context)) {
                        presenter.notifyError(request, AdError.INTERNET_UNAVAILABLE_AT_SHOW)
                    } else {
                        val asset = request.asset
                        if (asset == null) {
                            presenter.notifyMissing(request, AdError.NO_AD_FOUND)
                        } else if (!presenter.assetChecker.isValid(asset)) {
                            presenter.notifyMissing(request, AdError.ASSET_MISSING)
                        } else {
                            // The started flag makes START fire once per request even if this task
                            // runs again for the same request.
                            if (!request.started) {
                                request.started = true
                                presenter.dispatch(
                                    AdEvent(
                                        AdEventType.START,
                                        "",
                                        presenter.adConfig.appId,
                                        request.placementId
                                    )
                                )
                            }
                            // The asset is read again after dispatch; if it is null or needs no
                            // download the ad is shown at once, otherwise the media is loaded
                            // first and AdShowCallback receives the result, with missing URLs
                            // passed as empty strings.
                            val current = request.asset
                            if (current == null || !current.requiresDownload) {
                                presenter.showAd(request)
                            } else {
                                presenter.downloader.loadMedia(
                                    current.primaryUrl ?: "",
                                    current.secondaryUrl ?: "",
                                    true,
                                    AdShowCallback(presenter, request)
                                )
                            }
                        }
                    }
                } else {
                    Log.e("AdApi", "Missing app request on render")
                }
            }
            6 -> (target as Callback).invoke()
            7 -> (target as Callback).invoke()
            8 -> {
                val loader = target as AdLoader
                // incrementAndGet gives this request an id one above the last one issued by the
                // loader.
                loader.requestAd(null, loader.requestIds.incrementAndGet(), false)
            }
            9 -> {
                val updater = target as SecurityProviderUpdater
                // Any exception from starting the install is swallowed, so this branch never
                // throws.
                try {
                    ProviderInstaller.installIfNeededAsync(updater.context, updater)
                } catch (_: Exception) {
                    // installation failure is not reported
                }
            }
            10 -> {
                val adapter = target as RecyclerAdapter
                // The order is fixed: the current snapshot is dispatched to the adapter first, and
                // only then is the data source refreshed.
                adapter.dispatchUpdate(adapter.snapshot(), 1028, AdapterCommand(14))
                adapter.dataSource.refresh()
            }
            11 -> {
                val controller = target as PlayerController
                // The owner is marked timed out only once idleMillis has reached 300000, so 299999
                // changes nothing; the counter then goes back to 0, and another timeout needs a
                // further 300000 of idle time.
                if (controller.idleMillis >= 300000L) {
                    val owner = controller.lifecycleHolder.owner as PlayerState
                    owner.timedOut = true
                    controller.idleMillis = 0L
                }
            }
            12 -> {
                val helper = target as SideSheetHelper
                // pending is cleared before anything else, so it is already false even if a later
                // step throws.
                helper.pending = false
                val sheet = helper.behaviorRef as SideSheetBehavior<*>
                val visible = sheet.dragHelper
                // If a drag helper exists and continueSettling(true) returns true, the content
                // view is hidden; otherwise the state value 2 case below is tried.
                if (visible != null && visible.continueSettling(true)) {
                    helper.hide(helper.contentView)
                } else if (sheet.state == 2) {
                    // still settling: apply the target state directly
                    sheet.settleState(helper.contentView)
                }
            }
            13 -> (target as ViewController).setActive(false)
            14 -> (target as SurfaceRenderer).release()
            15 -> (target as PlayerView).invalidate()
            16 -> {
                val activity = target as Activity
                // Finishing activities are left alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 recreate() is called directly; below that the reflective path is
                    // tried, and API 26 and 27 additionally need relaunchMethod.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Relaunch through the activity thread where possible, else fall back to a plain recreate
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreator.relaunchMethod
                        var recreated = false
                        // The reflective path needs relaunchMethod whenever it will be used, plus
                        // at least one of the two stop methods; otherwise control goes straight to
                        // the plain recreate.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopMethodAlt != null)
                        ) {
                            try {
                                // token and activityThread come from reflective fields; if either
                                // is null, recreated stays false and the plain recreate below
                                // runs.
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityCallbacks(activity)
                                        // callbacks is registered on the application, and a task
                                        // carrying it and the token is posted to the main handler
                                        // before the relaunch or recreate call.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = ActivityRecreator.mainHandler
                                        mainHandler.post(DispatchRunnable(2, callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // This post sits in finally, so it is queued whether
                                            // the call above returns or throws.
                                            mainHandler.post(DispatchRunnable(3, application, callbacks))
                                        }
                                        // Reached only when the call above returned normally; any
                                        // Throwable skips it and leads to the plain recreate.
                                        recreated = true
                                    }
                                }
                            } catch (_: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            17 -> (target as FilterController).setEnabled(true)
            18 -> {
                val tracker = target as ClickTracker
                // The popup state is read once and used for both steps; lastShowing is overwritten
                // only after updateState has run, so during that call it still holds the previous
                // run's value.
                val isShowing = tracker.dropdown.isPopupShowing
                tracker.updateState(isShowing)
                tracker.lastShowing = isShowing
            }
            // editText is asserted non-null, so a layout without an edit text throws here.
            19 -> (target as TextInputLayout).editText!!.requestLayout()
            20 -> (target as ServiceAdapter).finishAndMerge()
            21 -> (target as NativeViewHelper).refresh()
            22 -> {
                val holder = target as WebViewHolder
                val webView = holder.webView
                if (webView != null) {
                    try {
                        // Errors from destroy are logged through the holder instead of escaping
                        // the task.
                        webView.destroy()
                    } catch (t: Throwable) {
                        WebViewHolder.logError(t)
                    }
                }
            }
            23 -> {
                val banner = target as BannerView
                val closeButton = banner.closeButton
                val shadow = banner.shadow
                // The fade runs only while the shadow is visible.
                if (shadow.visibility == View.VISIBLE) {
                    shadow.fadeViews(0, closeButton)
                }
            }
            24 -> {
                val holder = target as InterstitialHolder
                val timer = holder.timer
                // The timer is cancelled with true and then cleared, so a second run finds null
                // and does nothing.
                if (timer != null) {
                    timer.cancel(true)
                    holder.timer = null
                }
            }
            25 -> {
                val videoBanner = target as VideoBanner
                // pendingStop guards the stop, so it runs once per setting of the flag; the flag
                // is cleared only after tracking is turned off and reset.
                if (videoBanner.pendingStop) {
                    videoBanner.stopPlayback()
                    val visibility = videoBanner.visibilityHelper
                    visibility.setTracking(false)
                    visibility.reset()
                    videoBanner.pendingStop = false
                }
            }
            26 -> {
                val tracker = target as ViewabilityTracker
                // The whole pass holds the tracker's lock. The keys are copied first so callbacks
                // can add or remove tasks without breaking the loop. The check is posted again
                // after interval only while tasks remain.
                synchronized(tracker) {
                    val pending = ArrayList(tracker.tasks.keys)
                    for (callback in pending) {
                        callback.run()
                    }
                    if (tracker.tasks.keys.size > 0) {
                        ViewabilityTracker.handler.postDelayed(
                            tracker.checkTask,
                            tracker.interval.toLong()
                        )
                    }
                }
            }
            27 -> {
                val checker = target as ViewabilityChecker
                // Elapsed time is in seconds since startTime; for example, 2500 ms after it gives
                // 2.5.
                val elapsedSeconds = (SystemClock.elapsedRealtime() - checker.startTime) / 1000.0f
                val targetView = checker.viewRef?.get() as View?
                var context: Context? = null
                var visiblePercent = 0.0
                // With the view gone, visiblePercent stays 0 and context stays null.
                if (targetView != null) {
                    visiblePercent = NativeViewHelper.visiblePercent(targetView)
                    context = targetView.context
                }
                val impressions = checker.impressions
                val viewables = checker.scheduled
                // Nothing runs when both lists are empty.
                if (!impressions.isEmpty() || !viewables.isEmpty()) {
                    if (context != null) {
                        val events = ArrayList<Any>()
                        // Impressions are taken from the end of the list while compare of the last
                        // one's time against elapsedSeconds does not return 1; each impression
                        // taken is removed whether or not it is reported.
                        while (!impressions.isEmpty() && HeaderValidator.compare(
                                impressions[impressions.size - 1].time,
                                elapsedSeconds
                            ) != 1
                        ) {
                            val event = impressions.removeAt(impressions.size - 1)
                            val requiredPercent = event.percent.toDouble()
                            val getStat = event.visibleOnly
                            val selected =
                                (requiredPercent <= visiblePercent) && getStat || !(requiredPercent <= visiblePercent) && !getStat
                            if (selected) {
                                events.add(event)
                            }
                        }
                        val viewabilities = viewables.iterator()
                        while (viewabilities.hasNext()) {
                            val viewability = viewabilities.next()
                            val requiredPercent = viewability.percent
                            val startTime = viewability.startTime
                            // A negative startTime means the viewable span has not begun.
                            val notStarted = startTime < 0.0f
                            // Dropping below the threshold restarts the span, reaching it starts
                            // the clock, and staying at or above it for at least delay seconds
                            // completes it. For example, with startTime 10.0 and delay 2.0,
                            // elapsed 12.5 gives 2.5 and completes; elapsed 11.5 keeps waiting.
                            if (visiblePercent < requiredPercent) {
                                viewability.startTime = -1.0f
                            } else if (notStarted) {
                                viewability.startTime = elapsedSeconds
                            } else if (HeaderValidator.compare(
                                    elapsedSeconds - startTime,
                                    viewability.delay
                                ) != -1
                            ) {
                                // Completed entries are always removed, but they are reported only
                                // when fire is set.
                                if (viewability.fire) {
                                    events.add(viewability)
                                }
                                viewabilities.remove()
                            }
                        }
                        if (!events.isEmpty()) {
                            // All collected events go out in one send.
                            ViewEventSender.send(context, events)
                        }
                    } else {
                        // Without a view there is no context, so every viewability span is
                        // restarted; impressions are kept for a later run.
                        val viewabilities = viewables.iterator()
                        while (viewabilities.hasNext()) {
                            val viewability = viewabilities.next()
                            viewability.startTime = -1.0f
                        }
                    }
                }
            }
            28 -> {
                val holder = target as CountDownLatchHolder
                synchronized(holder.lock) {
                    // A cancelled holder ignores the decrement.
                    if (!holder.cancelled) {
                        holder.count -= 1
                        // At zero the holder completes; below zero, an IllegalStateException is
                        // stored as the failure instead. The inner synchronized takes the same
                        // monitor again, which is reentrant.
                        if (holder.count <= 0L) {
                            if (holder.count < 0L) {
                                val exception = IllegalStateException()
                                synchronized(holder.lock) {
                                    holder.failure = exception
                                }
                            } else {
                                holder.complete()
                            }
                        }
                    }
                }
            }
            else -> {
                val provider = target as MyTargetContentProvider
                try {
                    // Any failure here is caught and logged, including a null context or a null
                    // metadata bundle, so this branch never throws.
                    val context = provider.context!!
                    val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    val autoInitMode = appInfo.metaData.get("com.my.target.autoInitMode") as Int?
                    if (autoInitMode == null || autoInitMode != 0) {
                        Logger2.log("Start autoinitialization")
                        MyTargetInitializer.initialize(context)
                    }
                } catch (ex: Throwable) {
                    Logger2.log("Autoinitialization failed - " + ex.message)
                }
            }
        }
    }
}
