/*
 * Runs one small deferred task per instance, chosen by the integer kind, with target and argument
 * cast to the types that kind expects; pairing a kind with the wrong objects fails with
 * ClassCastException. Several kinds bridge playback events into a player: they read the player
 * from the dispatcher's listener, update its state and push an event through its listeners or
 * stats collector. Other kinds show ads, pass a value from a source to a receiver, complete a
 * one-shot provider, or forward both objects to a static SDK method. Nothing is kept between runs.
 */
package app.ads6

import adcore.AdController
import android.app.Activity
import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.veltelix.ads.NativeAdView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.unity3d.services.store.core.api.Store
import components.DeferredProvider
import components.LazyProviderSet
import consumers.IntReceiver
import dispatch.EngineVideoEventDispatcher
import dispatch.VideoEventDispatcher
import engine.EngineAction
import engine.EngineEventHandler
import engine.EngineVideoSizeChange
import engine.TrackInfo
import enginedecoder.DecoderDetails
import engineevents.EngineEventInvoker
import enginesource.EnginePeriodId
import enginevideo.EngineVideoSize
import futures.SettableFuture
import holders.FutureHolder
import inject.Provider
import player.DecoderStats
import player.EventInvoker
import player.PlayerEventHandler
import player.UiCallback
import player.VideoSizeChange
import safety.CrashGuard
import source.PeriodId
import sources.IntSource
import surface.TextureSurfaceView
import textinput.InputTracker
import threading.TaskFuture
import threading.ThreadSettings
import uitasks.UiRunnable
import video.VideoSize
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

/** Runnable that performs one of several small tasks, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 shows the manager's stored app open ad only when an ad is loaded and the
                // activity is not null; otherwise it does nothing.
                val manager = target as AppOpenAdManager
                val ad = manager.loadedAd
                if (ad != null) {
                    val activity = argument as Activity?
                    if (activity != null) {
                        ad.show(activity)
                    }
                }
            }
            1 -> (target as NativeAdView).removeView(argument as FrameLayout)
            2 -> {
                val fragment = target as Fragment
                val controller = argument as AdController
                // The controller is presented only while the fragment is attached, visible and
                // still has a host activity, so a task that runs after the fragment goes away is
                // dropped.
                if (!fragment.isDetached && fragment.isVisible) {
                    val activity = fragment.activity
                    if (activity != null) {
                        controller.present(activity)
                    }
                }
            }
            3 -> {
                // The UiCallback is wrapped with kind 3 and posted to the activity's UI thread
                // instead of running here.
                val uiRunnable = UiRunnable(argument as UiCallback, 3)
                (target as FragmentActivity).runOnUiThread(uiRunnable)
            }
            4 -> {
                val dispatcher = target as VideoEventDispatcher
                val player = (dispatcher.listener as PlayerEventHandler).player
                val videoSize = argument as VideoSize
                // The size is stored on the player before event 25 is sent, so listeners reading
                // player.videoSize see the new value.
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeChange(videoSize))
            }
            5 -> {
                val dispatcher = target as VideoEventDispatcher
                val stats = argument as DecoderStats
                // Entering and leaving the stats monitor gives a happens-before edge with any
                // thread that updated the stats under that lock, so the dispatched event reads
                // current values.
                synchronized(stats) {}
                val handler = dispatcher.listener as PlayerEventHandler
                val collector = handler.player.statsCollector
                // The event time is built for the period the player is reading, then event 1020 is
                // dispatched with an invoker carrying the stats.
                val eventTime = collector.createEventTime(collector.periodTracker.readingPeriod as PeriodId)
                collector.dispatch(eventTime, 1020, EventInvoker(eventTime, stats, 8))
            }
            6 -> {
                val view = target as TextureSurfaceView
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                val texture = argument as SurfaceTexture
                // Every listener's player is moved to the new Surface first, and the old texture
                // and surface are released only afterwards, so no player is left on a released
                // surface; on the first call both old values are null and nothing is released.
                val surface = Surface(texture)
                view.surfaceTexture = texture
                view.surface = surface
                for (handler in view.listeners as CopyOnWriteArrayList<PlayerEventHandler>) {
                    handler.player.setVideoSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            7 -> {
                val deferred = target as DeferredProvider
                val provider = argument as Provider
                // A second call finds the delegate already replaced and throws, so a provider can
                // be supplied only once.
                if (deferred.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared and the delegate set under the
                // provider's lock; the handler then runs outside the lock.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    pending
                }
                handler!!.handle(provider)
            }
            8 -> {
                val set = target as LazyProviderSet
                val provider = argument as Provider
                synchronized(set) {
                    val values = set.values
                    // A null values list means the set is not materialised yet, so the provider is
                    // queued; otherwise it is resolved at once with get() and its value added,
                    // both under the set's lock.
                    if (values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }
            9 -> {
                val settings = target as ThreadSettings
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs, so it runs with them; a null policy leaves the current
                // policy in place.
                Process.setThreadPriority(settings.threadPriority)
                val policy = settings.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            10 -> {
                val callable = target as Callable<*>
                val future: SettableFuture = (argument as FutureHolder).future as TaskFuture
                // The future receives either the callable's result or the Exception it threw;
                // Errors are not caught and propagate out of run.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            11 -> Store.a(target as Int, argument as String)
            12 -> {
                val value = (target as IntSource).read()
                (argument as IntReceiver).receive(value)
            }
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            13 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            14 -> {
                val dispatcher = target as EngineVideoEventDispatcher
                val player = (dispatcher.listener as EngineEventHandler).player
                // Unlike kind 4, this engine variant sends event 25 without storing the size on
                // the player.
                player.listeners.sendEvent(25, EngineVideoSizeChange(argument as EngineVideoSize))
            }
            15 -> {
                val dispatcher = target as EngineVideoEventDispatcher
                val stats = argument as DecoderStats
                synchronized(stats) {}
                val handler = dispatcher.listener as EngineEventHandler
                val player = handler.player
                val collector = player.statsCollector
                val eventTime = collector.createEventTime(collector.periodTracker.readingPeriod as EnginePeriodId)
                // Same flow as kind 5 with the engine types and invoker kind 9; after dispatch the
                // player's trackInfo is cleared.
                collector.dispatch(eventTime, 1020, EngineEventInvoker(eventTime, stats, 9))
                player.trackInfo = null
            }
            16 -> {
                val dispatcher = target as EngineVideoEventDispatcher
                val handler = dispatcher.listener as EngineEventHandler
                val trackInfo = argument as TrackInfo
                val player = handler.player
                // The track info is stored before event 1017 is dispatched at the collector's
                // current event time.
                player.trackInfo = trackInfo
                val collector = player.statsCollector
                collector.dispatch(collector.currentEventTime(), 1017, EngineAction(15))
            }
            17 -> {
                val view = target as View
                val tracker = argument as InputTracker
                // Tracking is skipped while CrashGuard reports InputTracker as crashing; only
                // EditText views are tracked, and any Throwable from tracking goes to CrashGuard
                // instead of escaping run.
                if (!CrashGuard.isCrashing(InputTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.track(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(InputTracker::class.java, e)
                    }
                }
            }
            // Kinds 18 to 28 and the else branch pass the cast target and argument straight to a
            // static SDK method; any unlisted kind value falls into the else branch.
            18 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity, argument as Long)
            19 -> com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2, argument as AppLovinAd)
            20 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent)
            21 -> com.applovin.impl.adview.a_2.u(target as com.applovin.impl.adview.a_2, argument as WebView)
            22 -> AppLovinAdServiceImpl.c(target as AppLovinAdServiceImpl, argument as p9)
            23 -> NativeCrashReporter.a(target as NativeCrashReporter, argument as com.applovin.impl.sdk.e_2.b_2)
            24 -> com.applovin.impl.sdk.i_2.d(target as com.applovin.impl.sdk.i_2, argument as Activity)
            25 -> com.applovin.impl.sdk.i_2.a(target as com.applovin.impl.sdk.i_2, argument as String)
            26 -> com.applovin.impl.sdk.j_2.k(
                target as com.applovin.impl.sdk.j_2,
                argument as AppLovinSdkInitializationConfiguration
            )
            27 -> com.applovin.impl.sdk.k_2.a(
                target as com.applovin.impl.sdk.k_2,
                argument as AppLovinBidTokenCollectionListener
            )
            28 -> com.applovin.impl.sdk.m.a(target as com.applovin.impl.sdk.m, argument as Long)
            else -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2,
                argument as AppLovinNativeAdImpl
            )
        }
    }

    /**
     * Builds a kind 16 task from the dispatcher and track info; details is not stored.
     */
    constructor(dispatcher: EngineVideoEventDispatcher, trackInfo: TrackInfo, details: DecoderDetails) :
        this(16, dispatcher, trackInfo)
}
