/*
 * Runs one of many unrelated actions as a Runnable, picking the branch by kind and casting the
 * three untyped slots target, arg and extra to whatever that branch expects. The convenience
 * constructors fix the kind and place their arguments into slots in a set order; that is why, for
 * example, the work constructor stores extras in target and the processor in arg. Several branches
 * only hand this runnable, wrapped in a new callback, to a queue held in arg. Other branches do
 * their work at once, post a follow-up to a Handler, or re-post this same runnable for the next
 * animation frame.
 */
package app.dispatch

import ad.ui.AdEventCallback
import ad.ui.AdViewTracker
import ad.ui.TypedWrapper
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.Logger
import androidx.work.impl.background.systemalarm.ConstraintProxies
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import anim.WindowAnimation
import app.ads3.ServiceAdapter
import app.ads6.AdCallbackState
import app.dispatch3.CameraLogger
import app.dispatch3.VideoResult
import behavior.HeaderScrollBehavior
import callbacks.ActionCallback
import callbacks.CompletionCallback
import camera.Camera2Controller
import camera.CameraController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.G
import com.google.android.material.appbar.e
import com.google.android.material.appbar.f
import com.google.android.material.appbar.findFirstScrollingChild
import com.google.android.material.appbar.m
import com.google.android.material.appbar.scroller
import com.google.android.material.appbar.setHeaderTopBottomOffset
import androidx.work.a
import com.inmobi.ads.InMobiNative
import com.unity3d.scar.adapter.common.h_2
import components.ComponentStates
import controls.FlashMode
import controls.LensFacing
import crashreports.ReportSendQueue
import events.EventQueue
import insets.InsetsAnimationDispatcher
import insets.InsetsListener
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import nativeads.NativeAdViewBinder
import orchestration.EngineState
import orchestration.JobOrchestrator
import orchestration.OrchestratorJob
import provider.ResultCallable
import provider.ResultConsumer
import queue.CallbackQueue
import reports.QueuedReport
import runners.SwitchRunnable
import signals.SignalQueue
import sizing.Proportion
import sizing.SizedItem
import web.WebViewScripts
import work.WorkProcessor
import work.WorkToken
import worker.BackgroundWorker

class DispatchRunnable : Runnable {
    /**
     * Fixed at construction; kinds 0 through 18 have their own branches, and 19 or any other value
     * reaches the else branch that starts work.
     */
    val kind: Int
    /**
     * A slot holding the wrong type fails only when run() casts it for the chosen branch.
     */
    var target: Any? = null
    var arg: Any? = null
    var extra: Any? = null

    /**
     * Fixes kind 8 but leaves every slot null, so target and extra must be assigned before run();
     * their casts in branch 8 are not inside the try.
     */
    constructor() {
        kind = 8
    }

    constructor(targetType: Int, target: Any?, arg: Any?, extra: Any?) {
        kind = targetType
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    /**
     * The else branch reads these slots as extras in target, processor in arg and token in extra.
     */
    constructor(processor: WorkProcessor, token: WorkToken?, extras: AdCallbackState?) : this(
        19, extras, processor, token)

    /**
     * Branch 18 reads these slots as the pending result in target, the context in arg and the
     * intent in extra.
     */
    constructor (intent: Intent?, context: Context?, pendingResult: BroadcastReceiver.PendingResult?) : this(
        18, pendingResult, context, intent)

    /**
     * Branch 11 reads these slots as the animator in target, the view in arg and the animation in
     * extra.
     */
    constructor(view: View?, listener: InsetsListener?, animation: WindowAnimation?, animator: ValueAnimator?) : this(
        11, animator, view, animation)

    override fun run() {
        when (kind) {
            0 -> {
                val mapper = target as InMobiNativeAdMapper
                val container = extra as NativeAdContainer
                val width = container.width
                // Asks for a primary view as wide as the container; a null result adds nothing and
                // leaves the aspect ratio unset.
                val primaryView = (mapper.nativeAdHolder.nativeAd as InMobiNative)
                    .getPrimaryViewOfWidth(arg as Context, null, container, width)
                if (primaryView != null) {
                    container.addView(primaryView)
                    val height = primaryView.layoutParams.height
                    // Negative heights such as MATCH_PARENT or WRAP_CONTENT, and zero, are
                    // skipped; a 640 wide by 360 high view sets a ratio of about 1.78.
                    if (height > 0) {
                        mapper.setMediaContentAspectRatio(primaryView.layoutParams.width.toFloat() / height)
                    }
                }
            }

            // Evaluates the script string held in extra on the web view held in arg.
            1 -> WebViewScripts.evaluate(arg as WebView, extra as String)

            2 -> {
                val binder = target as NativeAdViewBinder
                val overlay = binder.adView
                val views = arg as ArrayList<Any?>
                var index = 0
                var child = 0
                // Only the first media view in the list is checked for the ad view
                search@ while (true) {
                    if (index < views.size) {
                        val view = views[index] as View
                        if (view !is MediaView && view !is com.google.android.gms.ads.formats.MediaView) {
                            index++
                            continue
                        }
                        val group: ViewGroup = view as FrameLayout
                        val childCount = group.childCount
                        while (child < childCount) {
                            if (group.getChildAt(child) === overlay) {
                                break@search
                            }
                            child++
                        }
                    }
                    // Reached when the list runs out, or when the first media view does not
                    // contain the overlay; -1 marks not found.
                    index = -1
                    break
                }
                val adView = binder.adView
                // When the overlay is found, the media view is removed and the ad view appended at
                // the end, so [title, media, icon] becomes [title, icon, adView].
                if (index >= 0) {
                    views.removeAt(index)
                    views.add(adView)
                }
                val nativeAd = binder.nativeAd
                val container = extra as View
                // Tracking runs whether or not the swap was made; if the views listener is null,
                // registration is skipped.
                AdViewTracker.track(container, nativeAd)
                val listener = nativeAd.viewsListener
                listener?.onViewsRegistered(container, views, adView)
            }

            3 -> {
                // Does no work itself and only hands this runnable, wrapped in a new callback, to
                // the queue in arg; when it runs depends on that queue.
                val callback = AdEventCallback(this)
                (arg as CallbackQueue).enqueue(callback)
            }

            4 -> {
                val wrapper = TypedWrapper(this, 11)
                (arg as CallbackQueue).enqueue(wrapper)
            }

            5 -> {
                val name = arg as ComponentName
                val binder = extra as IBinder
                (target as ServiceAdapter).onConnected(name, binder)
            }

            // Follows the same hand-off pattern as kind 3, with an event queue in arg; kinds 6, 7,
            // 9 and 10 differ only in queue type, callback type and the number passed with this
            // runnable.
            6 -> {
                val callback = ActionCallback(this, 13)
                (arg as EventQueue).enqueue(callback)
            }

            7 -> {
                val callback = CompletionCallback(this, 12)
                (arg as EventQueue).enqueue(callback)
            }

            8 -> {
                var result: Any? = null
                try {
                    // Any Exception from the callable is swallowed and leaves result null, so the
                    // consumer receives null both on failure and on a null return.
                    result = (arg as ResultCallable).call()
                } catch (e: Exception) {
                }
                // Posting through the Handler in target makes the consumer run on that handler's
                // thread, not on the thread running this branch.
                val reply = SwitchRunnable(8, extra as ResultConsumer, result)
                (target as Handler).post(reply)
            }

            9 -> {
                val callback = ActionCallback(this, 15)
                (arg as SignalQueue).enqueue(callback)
            }

            10 -> {
                val callback = CompletionCallback(this, 14)
                (arg as SignalQueue).enqueue(callback)
            }

            11 -> {
                val animation = extra as WindowAnimation
                // Start listeners are dispatched before the animator starts, so they see the start
                // before any frame is produced.
                InsetsAnimationDispatcher.dispatchStart(arg as View, animation)
                (target as ValueAnimator).start()
            }

            12 -> {
                val engine = target as Camera2Controller
                val builder = engine.repeatingBuilder
                val oldFlash = arg as FlashMode
                // Reports whether the builder changed; outside preview, that result alone decides
                // whether the repeating request is reapplied.
                val changed = engine.applyFlash(builder, oldFlash)
                // In preview the flash is first switched off with a single capture
                if (engine.stateOrchestrator.currentState == EngineState.PREVIEW) {
                    engine.flash = FlashMode.OFF
                    engine.applyFlash(engine.repeatingBuilder, oldFlash)
                    try {
                        engine.session.capture(engine.repeatingBuilder.build(), null, null)
                    } catch (e: CameraAccessException) {
                        // An access failure is rethrown wrapped in the controller's exception
                        // type, which ends the branch before the requested mode from extra is set.
                        throw Camera2Controller.createCameraException(e)
                    }
                    // The requested mode is set only after the off capture has been sent, and in
                    // preview the repeating request is reapplied even when changed was false.
                    engine.flash = extra as FlashMode
                    engine.applyFlash(engine.repeatingBuilder, oldFlash)
                    engine.applyRepeatingRequestBuilder(true)
                } else if (changed) {
                    engine.applyRepeatingRequestBuilder(true)
                }
            }

            13 -> {
                val facing = arg as LensFacing
                val engine = target as CameraController
                // When camera info for the facing in arg is collected, the engine restarts;
                // otherwise facing is set to the value in extra instead.
                if (engine.collectCameraInfo(facing)) {
                    engine.restart()
                } else {
                    engine.facing = extra as LensFacing
                }
            }

            14 -> {
                val logger: CameraLogger = CameraController.LOG
                val engine = target as CameraController
                val recorder = engine.videoRecorder
                // Read only under the recorder's state lock; any non-zero state counts as
                // recording, a null recorder counts as not recording, and the flag is only logged.
                var isTakingVideo = false
                if (recorder != null) {
                    synchronized(recorder.stateLock) {
                        if (recorder.state != 0) {
                            isTakingVideo = true
                        }
                    }
                }
                logger.log(1, "takeVideoSnapshot:", "running. isTakingVideo:", isTakingVideo)
                val file = extra as File
                val stub = arg as VideoResult
                // Fills the result stub from arg with the file from extra and the engine's current
                // video settings and marks it as a snapshot before the engine is asked to take it.
                stub.file = file
                stub.isSnapshot = true
                stub.location = engine.location
                stub.videoCodec = engine.videoCodec
                stub.videoBitRate = engine.videoBitRate
                stub.audioBitRate = engine.audioBitRate
                stub.audio = engine.audio
                stub.maxSize = engine.videoMaxSize
                stub.maxDuration = engine.videoMaxDuration
                val outputSize: SizedItem = engine.getUncroppedSnapshotSize(4)
                val ratioCache = Proportion.cache
                // The proportion is built from the uncropped snapshot width and height and passed
                // along with the filled stub.
                engine.onTakeVideoSnapshot(stub, Proportion.of(outputSize.width, outputSize.height))
            }

            15 -> {
                val header = extra as View?
                if (header != null) {
                    val behavior = target as HeaderScrollBehavior
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        // Advances the fling; while it returns true, the header offset follows
                        // currY and this runnable re-posts itself for the next frame.
                        val computeScrollOffset = scroller.computeScrollOffset()
                        val parent = arg as CoordinatorLayout
                        if (computeScrollOffset) {
                            behavior.setHeaderTopBottomOffset(parent, header, scroller.currY)
                            header.postOnAnimation(this)
                        } else {
                            // Once the fling has finished, target and extra must be the app bar's
                            // behavior and layout, and the final calls on the scrolling child run
                            // only while layout.m is true.
                            val baseBehavior = behavior as AppBarLayout.Behavior
                            val layout = header as AppBarLayout
                            baseBehavior.G(parent, layout)
                            if (layout.m) {
                                layout.e(layout.f(findFirstScrollingChild(parent)))
                            }
                        }
                    }
                }
            }

            16 -> try {
                JobOrchestrator.LOG.log(1, (arg as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Executing.")
                // The job's scheduler yields a task; a completed task is posted to the worker at
                // once, otherwise the listener is attached on the worker's executor, so completion
                // is handled through the worker either way.
                val task = (arg as OrchestratorJob).scheduler.call() as Task<Any?>
                val worker = extra as BackgroundWorker
                val listener = CompletionCallback(this, 27)
                if (task.isComplete) {
                    worker.post(h_2(listener, false, task, 3))
                } else {
                    task.addOnCompleteListener(worker.executor, listener)
                }
            } catch (e: Exception) {
                // Any exception here, including one from the scheduler call, is logged, may be
                // dispatched to the camera, fails the job's completion source and removes the job
                // while holding the orchestrator lock.
                val logger: CameraLogger = JobOrchestrator.LOG
                logger.log(1, (arg as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Finished with ERROR.", e)
                if ((arg as OrchestratorJob).dispatchExceptions) {
                    CameraController.dispatchError((target as JobOrchestrator).callback.engine as CameraController, e, false)
                }
                (arg as OrchestratorJob).completion.trySetException(e)
                synchronized((target as JobOrchestrator).lock) {
                    JobOrchestrator.removeJob(target as JobOrchestrator, arg as OrchestratorJob)
                }
            }

            17 -> {
                // Sends the report, then waits out the rate-limited delay
                val queue = target as ReportSendQueue
                val report = arg as QueuedReport
                queue.sendReport(report, extra as TaskCompletionSource<Any?>)
                (queue.onDemandCounter.droppedCount as AtomicInteger).set(0)
                // Delay is the base interval times base raised to step, capped at one hour; with
                // 10 per minute, base 2.0 and step 3, that is 6000 ms times 8, or 48000 ms, logged
                // as 48.00 s.
                val baseDelay = 60000.0 / queue.ratePerMinute
                val step = queue.calcStep().toDouble()
                val delay = Math.min(3.6E06, Math.pow(queue.base, step) * baseDelay)
                val message = StringBuilder("Delay for: ")
                    .append(String.format(Locale.US, "%.2f", delay / 1000.0))
                    .append(" s for report: ")
                    .append(report.sessionId)
                    .toString()
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                try {
                    // Blocks the thread running this branch for the delay; an interruption ends
                    // the wait early and is not rethrown.
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                }
            }

            18 -> {
                val pendingResult = target as BroadcastReceiver.PendingResult
                val context = arg as Context
                val intent = extra as Intent
                try {
                    // A missing extra reads as false, so that proxy component is set with false.
                    val batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow +
                        "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy (" +
                        storageNotLow + "), NetworkStateProxy (" + networkState + "), "
                    Logger.get().a(Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), message)
                    ComponentStates.setEnabled(context, ConstraintProxies.BATTERY_NOT_LOW, batteryNotLow)
                    ComponentStates.setEnabled(context, ConstraintProxies.BATTERY_CHARGING, batteryCharging)
                    ComponentStates.setEnabled(context, ConstraintProxies.STORAGE_NOT_LOW, storageNotLow)
                    ComponentStates.setEnabled(context, ConstraintProxies.NETWORK_STATE, networkState)
                } finally {
                    // Placed in finally so the pending broadcast is always finished, even if
                    // reading extras or setting a component throws.
                    pendingResult.finish()
                }
            }

            else -> {
                // Reads the slots in the order the work constructor stored them, with token in
                // extra, extras in target and processor in arg.
                val token = extra as WorkToken
                val extras = target as AdCallbackState
                (arg as WorkProcessor).startWork(token, extras)
            }
        }
    }
}
