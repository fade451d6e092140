/*
 * Runs one of many deferred jobs chosen by an integer task type, so a single Runnable class can be
 * handed to executors, handlers and UI-thread posts for unrelated work. Callers pack up to four
 * arguments into untyped fields, and run casts them back according to the branch that taskType
 * selects, so the argument order and types at each construction site must match that branch.
 * Several branches do real work here: disk-cached video and image downloads that end in
 * completeLoad on the shared loader, ad callback delivery, SDK start-up under a lock, audio track
 * release with a shared counter, event scheduling and ad config merging. The remaining branches
 * only forward their fields to static helpers in other libraries.
 */
package ad.tasks

import ad.ui.ImageLoadListener
import ad.ui.ImageRequest
import ad.ui.ImpressionCallback
import ad.ui.NetworkClient
import ad.ui.TrackingEvent
import ad.ui.TrackingState
import ad.ui.TypedWrapper
import ad.ui.VideoLoadListener
import ad.ui.ViewEventSender
import app.adconfig.AdManager
import app.adconfig.BannerConfig
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase
import app.ads.AdUnit
import app.ads.BannerAdUnit
import app.ads2.AdApiCallbackSender
import app.ads2.AdRenderer
import app.adconfig.AdsConfig as AdsConfigResult
import app.ads2.AppBootstrap
import app.ads2.BannerSize
import app.ads2.CrashHandler
import app.ads2.IdentityInfo
import app.ads2.SdkComponents
import app.ads2.SdkLog
import app.ads2.SdkRegistry
import app.util.DispatchRunnable
import app.util2.Logger2
import app.util2.RequestConfigurator
import backends.BackendAdapter
import callbacks.AdCallback
import chartboost.error.ChartboostError
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d5_2
import com.applovin.impl.gc_2
import com.applovin.impl.la_2
import com.applovin.impl.ma_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb_2
import com.applovin.sdk.AppLovinAd
import com.veltelix.ads.NativeAdView
import com.facebook.internal.F_2
import com.facebook.n_2
import com.inmobi.media.X5_2
import com.ironsource.hq
import com.ironsource.iq
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.oq
import com.my.tracker.obfuscated.a1_2
import com.my.tracker.obfuscated.c0
import com.my.tracker.obfuscated.t_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.vungle.ads.internal.downloader.k_2
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.load.e_2
import crashguard.CrashGuard
import events.ScheduledTaskHolder
import listeners.ConfigListener
import nativeads.NativeBackupManager
import persistence.LocalEventStore
import player.AudioTrackInfo
import player.PlayerController
import prediction.ModelRunner
import prediction.ModelTask
import remoteconfig.CallbackHolder
import schedulers.DefaultScheduler
import scheduling.TransportScheduleCallback
import suggestions.ButtonClickListener
import suggestions.FeatureBuilder
import suggestions.PredictionHistory
import text.EmojiSplitter
import timing.Timer
import transport.TransportContext
import transport.TransportEvent
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.Schedulers
import androidx.work.impl.Scheduler
import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the four call arguments as nullable Any fields plus the branch selector, and nothing is
 * checked at construction, so a mismatched combination surfaces only as a ClassCastException or
 * NullPointerException when run executes. The secondary constructor maps ad, callback, error and
 * sender to owner, payload, secondary and tertiary, in that order.
 */
class AdTaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val taskType: Int
) : Runnable {

    // The location is accepted but not kept
    constructor(
        ad: AdUnit?,
        callback: AdCallback?,
        location: String?,
        error: Any?,
        sender: AdApiCallbackSender?,
        taskType: Int
    ) : this(ad, callback, error, sender, taskType)

    /**
     * Resolves a video url to a local file path, first from the disk cache and then by downloading
     * into it, and reports the path or null to the loader held in owner.
     */
    private fun loadVideo() {
        val loader = owner as ImpressionCallback
        val url = payload as String
        // When attachToPendingLoad returns true the method stops here, without touching the cache
        // or the network and without calling completeLoad, so this call starts no second download
        // for the same url.
        if (loader.attachToPendingLoad(url, secondary as VideoLoadListener)) {
            Logger2.debug(null, "VideoLoader: can't load. Video already loading")
        } else {
            val context = (tertiary as Context).applicationContext
            var path: String? = null
            // A null cache means no disk cache could be opened; in that case the video is not
            // downloaded at all and completeLoad receives null.
            val cache = NetworkClient.obtain(context)
            if (cache != null) {
                // The lookup runs while holding the cache object's monitor, so prepare and the
                // existence check cannot interleave with other threads locking the same cache; the
                // block's value, an absolute path or null, becomes path.
                path = synchronized(cache) {
                    cache.prepare()
                    // Videos are looked up under the url with the .mp4 suffix, while the image
                    // branch uses .img in the same cache.
                    val file = cache.getFile(url, ".mp4")
                    var result: String? = null
                    if (file.exists()) {
                        Logger2.debug(null, "DiskCache: Get path - ${file.path}")
                        try {
                            result = file.absolutePath
                        } catch (t: Throwable) {
                            Logger2.warn("DiskCache: exception - $t")
                        }
                    }
                    result
                }
                // Only a cache miss goes to the network; a hit returns the stored path directly.
                if (path == null) {
                    var conn: HttpURLConnection? = null
                    try {
                        Logger2.debug(null, "HttpVideoRequest: Send video request - $url")
                        val c = URL(url).openConnection() as HttpURLConnection
                        conn = c
                        // Both timeouts are 10000 ms, so a server that stalls while connecting or
                        // while sending data fails this attempt after about ten seconds; the
                        // failure is caught below and path stays null.
                        c.readTimeout = 10000
                        c.connectTimeout = 10000
                        c.instanceFollowRedirects = true
                        // The connection: close header asks the server to close the socket after
                        // this single response instead of keeping it alive.
                        c.setRequestProperty("connection", "close")
                        RequestConfigurator.configure(c)
                        c.connect()
                        val code = c.responseCode
                        // Only status 200 counts as success; redirects are followed first, so a
                        // redirect ending in 200 passes, while any other final code, such as 204
                        // or 206, is logged as an error.
                        if (code == 200) {
                            // saveVideo stores the stream in the cache and returns the file, or
                            // null when it could not be stored; path is set only from a returned
                            // file.
                            val saved = cache.saveVideo(c.inputStream, url)
                            if (saved != null) {
                                path = saved.absolutePath
                            } else {
                                Logger2.debug(null, "HttpVideoRequest: Video request error - can't save video to disk cache")
                            }
                        } else {
                            Logger2.debug(null, "HttpVideoRequest: Video request error - response code $code")
                        }
                    } catch (t: Throwable) {
                        Logger2.debug(null, "HttpVideoRequest: Video request error - ${t.message}")
                    }
                    // Disconnect runs after both the success path and the caught-error path,
                    // because the catch above swallows every Throwable.
                    conn?.disconnect()
                }
            } else {
                Logger2.debug(null, "HttpVideoRequest: Unable to open disk cache and load/save video $url")
            }
            // Every call that passed the duplicate check reaches completeLoad, with a local path
            // on a cache hit or successful save and null otherwise, so the loader learns the
            // outcome either way.
            loader.completeLoad(url, path)
        }
    }

    /**
     * Dispatches on taskType; each branch assumes a fixed meaning for the four fields, visible in
     * its casts, and any value not listed, negative or above 28, falls through to the final
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            // Forwards the four fields unchanged to a static helper of the native ad class; this
            // branch adds no logic of its own.
            0 -> LevelPlayNativeAd.b(
                owner as LevelPlayNativeAd,
                payload as AdapterNativeAdData,
                secondary as AdapterNativeAdViewBinder,
                tertiary as AdInfo
            )
            1 -> {
                val activity = owner as AdUnit
                val renderer = payload as AdRenderer
                val placement = secondary as String
                val label = tertiary as String?
                val adLoader = renderer.adLoader
                // A banner unit is itself the ViewGroup the ad goes into, so it is passed along
                // with its own banner width and height; for any other unit the size argument is
                // null.
                if (activity is BannerAdUnit) {
                    adLoader.load(placement, renderer, label,
                        BannerSize(activity as ViewGroup, activity.bannerWidth, activity.bannerHeight))
                } else {
                    adLoader.load(placement, renderer, label, null)
                }
            }
            // A null unit skips the branch silently, and with a unit but no callback nothing is
            // delivered; the optional error is passed through as is.
            2 -> {
                val activity = owner as AdUnit?
                if (activity != null) {
                    val callback = payload as AdCallback?
                    if (callback != null) {
                        callback.onAdShown(secondary as ChartboostError?)
                    } else {
                        // The message is built but not reported
                        val message = "Callback missing for ${AdApiCallbackSender.describe(activity)} on onAdShown"
                    }
                }
            }
            3 -> {
                val activity = owner as AdUnit?
                if (activity != null) {
                    val callback = payload as AdCallback?
                    if (callback != null) {
                        // The loaded notification wraps the unit in a ScheduledTaskHolder before
                        // handing it over, unlike the shown and clicked branches, which pass only
                        // the error.
                        callback.onAdLoaded(
                            ScheduledTaskHolder(activity),
                            secondary as ChartboostError?
                        )
                    } else {
                        // The message is built but not reported
                        val message = "Callback missing for ${AdApiCallbackSender.describe(activity)} on onAdLoaded"
                    }
                }
            }
            // Uses the same null handling as the shown branch, here for clicks.
            4 -> {
                val activity = owner as AdUnit?
                if (activity != null) {
                    val callback = payload as AdCallback?
                    if (callback != null) {
                        callback.onAdClicked(secondary as ChartboostError?)
                    } else {
                        // The message is built but not reported
                        val message = "Callback missing for ${AdApiCallbackSender.describe(activity)} on onAdClicked"
                    }
                }
            }
            // Starts the SDK in two phases: identity setup outside any lock, then registration and
            // the one-time start sequence under the initializer lock.
            5 -> {
                val self = owner as SdkComponents
                val chartboostAppId = payload as String
                val chartboostAppSignature = secondary as String
                val listener = tertiary as com.google.ads.mediation.chartboost.d_2?
                try {
                    // The 100 ms pause blocks this thread before identity setup; an
                    // InterruptedException from it is an Exception, so it is only logged like
                    // other identity failures and start-up continues.
                    Thread.sleep(100)
                    val identity = self.identity
                    // A session is created only when none exists, and the identity is loaded only
                    // when the atomic reference holds none, so repeated runs do not redo either
                    // step.
                    if (identity.session == null) identity.createSession()
                    val ref = identity.identityRef.value as AtomicReference<*>
                    if ((ref.get() as IdentityInfo?) == null) identity.loadIdentity(identity.appContext)
                } catch (e: Exception) {
                    Log.d("ChartboostApi", "startIdentity error $e")
                }
                SdkRegistry.shared.register(self.context)
                val initializer = self.initializer
                // Locking the initializer makes the started check and the flag update atomic for
                // threads that lock the same object, so two concurrent start tasks cannot both run
                // setup.
                synchronized(initializer) {
                    try {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // On every run, including ones that find the SDK already started, the
                        // current default uncaught exception handler is wrapped in a new
                        // CrashHandler that receives the previous one.
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
                        // The listener is queued before the started check, so it is added on every
                        // run, wrapped in an AtomicReference.
                        initializer.listeners.add(AtomicReference<com.google.ads.mediation.chartboost.d_2>(listener))
                        if (initializer.started) {
                            val tag = SdkLog.TAG
                        } else {
                            // firstLaunch is cleared only when the recorded launch count exceeds
                            // 1: a count of 2 on the second launch clears it, while a count of 1
                            // leaves it as it was.
                            if (initializer.launchInfo.launchCount > 1) initializer.firstLaunch = false
                            initializer.started = true
                            initializer.setup()
                            // If setup already left the initializer initialized, success is
                            // reported and listeners are notified at once; otherwise start
                            // receives the app id and signature.
                            if (initializer.initialized) {
                                initializer.reportResult(null)
                                initializer.initialized = true
                                initializer.notifyListeners()
                            } else {
                                initializer.start(chartboostAppId, chartboostAppSignature)
                            }
                            // The consent warning is logged only when no coppa value is stored and
                            // initialization has not completed by this point.
                            if (initializer.privacyStore.getConsent("coppa") == null && !initializer.initialized) {
                                Log.w(SdkLog.TAG,
                                    "COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value.")
                            }
                        }
                    } catch (e: Exception) {
                        AppBootstrap.logError(SdkLog.TAG, "Cannot initialize Chartboost sdk due to internal error $e")
                        // Any Exception inside the locked block is logged and reported through
                        // reportResult as an error object wrapping the exception.
                        initializer.reportResult(ChartboostError(4, e, 3))
                    }
                }
            }
            // Releases an audio track and then lets the shared release executor shut down once no
            // releases remain pending.
            6 -> {
                val track = owner as AudioTrack
                val progress = payload as TypedWrapper?
                val handler = secondary as Handler?
                val listener = tertiary as AudioTrackInfo?
                try {
                    // Flush drops queued audio before release frees the track; the finally block
                    // runs even if either call throws.
                    track.flush()
                    track.release()
                } finally {
                    // The follow-up task is posted only when there is progress data and the
                    // handler's looper thread is still alive, so nothing is queued for a thread
                    // that has ended.
                    if (progress != null && handler!!.looper.thread.isAlive) {
                        handler.post(TaskRunnable(7, progress, listener))
                    }
                    // The decrement and the shutdown share one lock, so only the release that
                    // brings the count to zero shuts the executor down and clears it; with two
                    // pending, the first run goes from 2 to 1 and keeps it, the second goes to 0
                    // and shuts it down.
                    synchronized(PlayerController.releaseLock) {
                        if (--PlayerController.pendingReleaseCount == 0) {
                            PlayerController.releaseExecutor.shutdown()
                            PlayerController.releaseExecutor = null
                        }
                    }
                }
            }
            7 -> {
                // One TrackingState is created per run and shared by every event in the list, so
                // state written while sending one event is seen by the next; the same map and
                // Context go with each event, and an empty list sends nothing.
                val state = TrackingState()
                for (tpr in payload as ArrayList<TrackingEvent>) {
                    ViewEventSender.sendEvent(tpr, secondary as HashMap<*, *>, state, tertiary as Context)
                }
            }
            // Loads an image as a Bitmap from the disk cache or the network, following the same
            // duplicate check and completeLoad contract as loadVideo.
            8 -> {
                val loader = owner as ImpressionCallback
                val url = payload as String
                if (loader.attachToPendingLoad(url, secondary as ImageLoadListener)) {
                    Logger2.debug(null, "ImageLoader: can't load. Image already loading")
                } else {
                    val context = (tertiary as Context).applicationContext
                    val request = ImageRequest()
                    val cache = NetworkClient.obtain(context)
                    // info is this request's result object; the decoded bitmap, the HTTP status
                    // and any error are all written into it, and its data is what completeLoad
                    // receives.
                    val info = request.result
                    if (cache != null) {
                        info.data = synchronized(cache) {
                            cache.prepare()
                            val file = cache.getFile(url, ".img")
                            var bitmap: Bitmap? = null
                            if (file.exists()) {
                                Logger2.debug(null, "DiskCache: Get image - ${file.path}")
                                try {
                                    bitmap = BitmapFactory.decodeFile(file.absolutePath)
                                } catch (oom: OutOfMemoryError) {
                                    System.gc()
                                    Logger2.warn("DiskCache: OutOfMemoryError, trying once again")
                                    try {
                                        val opts = BitmapFactory.Options()
                                        // inSampleSize 2 keeps every second pixel in each
                                        // direction, so a 2000 by 1000 image decodes as 1000 by
                                        // 500, about a quarter of the memory.
                                        opts.inSampleSize = 2
                                        bitmap = BitmapFactory.decodeFile(file.absolutePath, opts)
                                    } catch (oom2: OutOfMemoryError) {
                                        // If the smaller decode also fails, bitmap stays null and
                                        // the request falls through to the network below.
                                        Logger2.warn("DiskCache: OutOfMemoryError, called twice - $oom")
                                    }
                                } catch (t: Throwable) {
                                    Logger2.warn("DiskCache: exception - $t")
                                }
                            }
                            bitmap
                        }
                    } else {
                        Logger2.debug(null, "HttpImageRequest: Unable to open disk cache and get image - $url")
                    }
                    // The network is used when there is no disk cache or the cache produced no
                    // bitmap, whether the file was missing or could not be decoded.
                    if (cache == null || info.data == null) {
                        var conn: HttpURLConnection? = null
                        try {
                            Logger2.debug(null, "HttpImageRequest: Send image request - $url")
                            val c = URL(url).openConnection() as HttpURLConnection
                            conn = c
                            c.readTimeout = 10000
                            c.connectTimeout = 10000
                            c.instanceFollowRedirects = true
                            c.setRequestProperty("connection", "close")
                            RequestConfigurator.configure(c)
                            c.connect()
                            val code = c.responseCode
                            // The status code is recorded before it is checked, so a failed
                            // response still leaves its code in info.
                            info.statusCode = code
                            if (code == 200) {
                                val stream = c.inputStream
                                if (cache != null) {
                                    // With a cache the stream is handed to saveToCache; without
                                    // one the bitmap is decoded from the response in memory and
                                    // nothing is written to disk, unlike videos, which are not
                                    // fetched at all without a cache.
                                    request.saveToCache(cache, stream, url)
                                } else {
                                    // The response is read through an 8192-byte buffer, and a
                                    // failure while closing it is only logged because the bitmap
                                    // has already been decoded.
                                    val buffered = BufferedInputStream(stream, 8192)
                                    info.data = BitmapFactory.decodeStream(buffered)
                                    try {
                                        buffered.close()
                                    } catch (e: Throwable) {
                                        Logger2.debug(null, "HttpImageRequest: Load in memory error - ${e.message}")
                                    }
                                }
                            } else {
                                // Both a non-200 status and a thrown error mark the result
                                // unsuccessful and store a message for the caller.
                                info.success = false
                                info.errorMessage = "Image request error - response code $code"
                                Logger2.debug(null, "HttpImageRequest: ${info.errorMessage}")
                            }
                        } catch (t: Throwable) {
                            info.success = false
                            info.errorMessage = t.message
                            Logger2.debug(null, "HttpImageRequest: Image request error - ${info.errorMessage}")
                        }
                        conn?.disconnect()
                    }
                    // Every request that passed the duplicate check reaches completeLoad,
                    // receiving the bitmap held in the result or null.
                    loader.completeLoad(url, request.result.data as Bitmap?)
                }
            }
            9 -> loadVideo()
            10 -> {
                // Shows a native ad in the given fragment through the backup manager's native ad
                // manager, with null as the second argument and true as the last.
                val self = owner as NativeBackupManager
                val fragment = payload as Fragment
                val name = secondary as String
                val params = tertiary as NativeAdView
                val ad = self.nativeAdManager
                ad.showNativeAd(fragment, null, name, params, true)
            }
            // Hands an event to the backend named in its transport context and reports the outcome
            // to the schedule callback.
            11 -> {
                val event = payload as TransportContext
                val transportName = event.backendName
                val callback = secondary as TransportScheduleCallback
                val options = tertiary as TransportEvent
                val self = owner as DefaultScheduler
                val log = DefaultScheduler.LOGGER
                try {
                    val tryTransport = self.backendRegistry.getBackend(transportName)
                    // An unknown backend name is not thrown; it becomes an
                    // IllegalArgumentException passed to the callback, and the event is not
                    // stored.
                    if (tryTransport == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        log.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend adapter decorates the event first, and the returned event,
                        // not the one passed in, is what goes into the Timer task given to the
                        // store.
                        val transformed = (tryTransport as BackendAdapter).decorate(options)
                        (self.eventStore as LocalEventStore).execute(Timer(9, self, event, transformed))
                        // The callback gets null once execute has accepted the task without
                        // throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the decoration or execute ends here and is
                    // passed to the callback.
                    log.warning("Error scheduling event ${e.message}")
                    callback.onSchedule(e)
                }
            }
            // Builds the ad config from two stored JSON strings, applies it to the ad manager,
            // saves it, and then notifies the listener on the UI thread.
            12 -> {
                val callbackHolder = owner as CallbackHolder
                val adManager = payload as AdManager
                val activity = secondary as FragmentActivity
                val unitRaw = callbackHolder.getString("ads_config_unit")
                val placementRaw = callbackHolder.getString("ads_config_placement")
                val unitConfig = try {
                    // A blank stored string yields null without parsing, and malformed JSON is
                    // caught and also yields null, so either half can be missing without stopping
                    // the merge.
                    if (EmojiSplitter.isBlank(unitRaw)) null
                    else com.facebook.applinks.b_2.a(JSONObject(unitRaw))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                val placementConfig = try {
                    if (EmojiSplitter.isBlank(placementRaw)) null
                    else com.facebook.applinks.b_2.a(JSONObject(placementRaw))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                // Ad units come from the unit config and banner plus placements from the placement
                // config; a missing half gives empty maps and a null banner.
                val combined = AdsConfigResult()
                combined.adUnits = unitConfig?.adUnits ?: emptyMap()
                combined.banner = placementConfig?.banner as BannerConfig?
                combined.placements = placementConfig?.placements ?: emptyMap()
                adManager.config = combined
                val prefs = (adManager.preferences.value as SharedPreferences).edit()
                // commit writes the serialized config under ad_manager synchronously on the
                // calling thread, before the listener is notified.
                prefs.putString("ad_manager", "${com.facebook.appevents.m.b(combined)}").commit()
                val callback = tertiary as ConfigListener
                // The config is applied and saved even when the activity is finishing; only the
                // listener notification is skipped then.
                if (activity.isFinishing) return
                // The listener is reached through a DispatchRunnable of type 13 posted to the
                // activity's UI thread.
                activity.runOnUiThread(DispatchRunnable(callback, 13))
            }
            // Branches 13 to 26 only cast the four fields to the parameter types of one static
            // helper each and call it, so the field order at the posting site must follow that
            // helper's parameter order.
            13 -> d5_2.b(
                owner as d5_2,
                payload as com.applovin.impl.adview.a_2,
                secondary as Activity,
                tertiary as String
            )
            14 -> gc_2.P(
                owner as AppLovinAdViewEventListener,
                payload as AppLovinAd,
                secondary as AppLovinAdView,
                tertiary as AppLovinAdViewDisplayErrorCode
            )
            15 -> ma_2.b(
                owner as ma_2,
                payload as la_2,
                secondary,
                tertiary as List<*>
            )
            16 -> ImageViewUtils.d(
                owner as com.applovin.impl.sdk.j_2,
                payload as String,
                secondary as ImageView,
                tertiary as Uri
            )
            17 -> {
                val adView = owner as tb_2
                val container = payload as ViewGroup
                tb_2.b(
                    adView,
                    secondary as Context,
                    tertiary as AppLovinFullscreenAdViewObserver,
                    container
                )
            }
            18 -> com.applovin.impl.v_2.a(
                owner as com.applovin.impl.v_2,
                payload as com.applovin.impl.v_2.b_2,
                secondary as String,
                tertiary as String
            )
            19 -> oq.i(
                owner as Context,
                payload as hq,
                secondary as iq,
                tertiary as Context
            )
            20 -> c0.b(
                owner as Context,
                payload as a1_2,
                secondary as com.my.tracker.obfuscated.p_2,
                tertiary as w0_2
            )
            21 -> t_2.c(
                owner as ArrayList<*>,
                payload as String,
                secondary as t_2.b_2,
                tertiary as Context
            )
            22 -> PersonalizeApiClient.a(
                owner as PersonalizeApiClient,
                payload as PersonalizeApiClient.OnCompleteListener,
                secondary as PersonalizeRequest,
                tertiary as String
            )
            23 -> {
                val response = tertiary as PersonalizeResponse
                PersonalizeApiClient.c(
                    owner as PersonalizeApiClient,
                    payload as PersonalizeApiClient.OnCompleteListener,
                    secondary as PersonalizeRequest,
                    response
                )
            }
            24 -> OfferRequest.b(
                owner as OfferRequest.OnCompleteListener,
                payload as OfferRequest,
                secondary as List<*>,
                tertiary as String
            )
            25 -> c_2.c.a(
                owner as File,
                payload as c_2.c,
                secondary as com.vungle.ads.internal.downloader.i_2,
                tertiary as c_2
            )
            26 -> com.vungle.ads.internal.load.f_2.a(
                owner as e_2,
                payload as com.vungle.ads.internal.util.m,
                secondary as k_2,
                tertiary as com.vungle.ads.internal.executor.e_2
            )
            27 -> {
                val workList = owner as List<Scheduler>
                // Work for this spec is cancelled on every scheduler before the same schedulers
                // are handed back to Schedulers.
                for (worker in workList) worker.cancel((payload as WorkGenerationalId).workSpecId)
                // An empty scheduler list means nothing is cancelled and Schedulers.schedule
                // receives no schedulers.
                Schedulers.schedule(secondary as androidx.work.Configuration, tertiary as WorkDatabase, workList)
            }
            // Predicts an app event label for a button click from its view data and screen, and
            // records the result unless the guard has blocked this feature.
            28 -> {
                val bundle = owner as JSONObject
                val name = payload as String
                val areaData = secondary as ButtonClickListener
                val listener = tertiary as String?
                if (!CrashGuard.isBlocked(ButtonClickListener::class.java)) {
                    // Two try levels: the inner catch swallows every Exception, so only Errors and
                    // other non-Exception Throwables reach CrashGuard.handle, which receives the
                    // same class that isBlocked checks before the branch runs.
                    try {
                        try {
                            val appName = (F_2.l(n_2.a()) as String).lowercase(Locale.getDefault())
                            val fVector = FeatureBuilder.extractFeatures(appName, bundle)
                            val eVector = FeatureBuilder.buildTextFeature(name, areaData.screenName, appName)
                            // Prediction runs only when feature extraction returns a vector; a
                            // null vector ends the branch without recording anything.
                            if (fVector != null) {
                                val results = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(fVector),
                                    arrayOf(eVector)
                                )
                                if (results != null) {
                                    // Only the first result is read, matching the single input row
                                    // passed to predict.
                                    val predicted = results[0]
                                    // Every prediction, other included, goes into the history
                                    // keyed by the tertiary string, but only labels other than
                                    // other are logged with their features.
                                    PredictionHistory.add(listener, predicted)
                                    if (predicted != "other") {
                                        FeatureBuilder.logPrediction(predicted, name, fVector)
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handle(ButtonClickListener::class.java, t)
                    }
                }
            }
            else -> {
                // Every taskType not matched above, including negative values and values over 28,
                // lands here and is forwarded with the text and ad data to a static helper.
                val text = secondary as String
                val adData = tertiary as com.inmobi.media.Q5_2
                X5_2.a(
                    owner as X5_2,
                    payload as Context,
                    text,
                    adData
                )
            }
        }
    }
}
