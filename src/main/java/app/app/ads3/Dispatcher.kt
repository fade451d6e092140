/*
 * Routes callbacks from many unrelated libraries through one class. Each instance is built for one
 * role: a constructor sets `kind` and puts the object that role works on into `target`. Methods
 * then cast `target` to the type their role expects. Calling a method that belongs to a different
 * role fails with a ClassCastException. Where one interface method serves more than one role,
 * `kind` picks the branch. The companion holds stateless helpers that build cache file names,
 * build event JSON and check list emptiness.
 */
package app.ads3

import accessibility.ViewCommand
import adformats.InterstitialAd
import analytics.EventReceiver
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import androidx.media3.common.Format
import androidx.viewpager2.widget.ViewPager2
import audio.AudioRenderer
import audio.DispatchTask
import audio.FilterItemBinding
import backup.AdUnit2
import backup.NativeBackupManager
import breadcrumbs.BreadcrumbSource
import cached.CachedAd
import cachemap.SizedMap
import com.bumptech.glide.load.data.e_2 as DataFetcher
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.gson.JsonIOException
import com.ironsource.mediationsdk.logger.IronSourceError
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.unity3d.ironsourceads.InitListener
import components.ComponentPair
import crashlytics.BreadcrumbHandler
import crashlytics.EventEntry
import dash.DashComponent
import dash.DashMediaSource
import dash.Iso8601Parser
import dashcore.StaleManifestException
import datasource.CleartextNotPermittedException
import datasource.DataSourceException
import datastore.CorruptionException
import datastore.CorruptionHandler
import datastore.Data
import datastore.FeatureFlags
import datastore.Final
import datastore.ReadException
import datastore.State
import errors.UnexpectedStateError
import events.AdEventListener
import factory.InstanceFactory
import flow.FlowBuilder
import flow.MutableStateFlow
import functions.ResultFunction
import app.ads2.ErrorLogger
import helpers.PagerHolder
import insets.InsetsControllerImpl20
import insets.InsetsControllerImpl26
import insets.InsetsControllerImpl30
import insets.InsetsControllerImpl35
import iteration.IterationErrors
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import keyboard.KeyboardController
import loaderror.LoadErrorAction
import loaders.AssetFetcherFactory
import loaders.AssetUriLoader
import loaders.ConsentLogger
import loaders.Defaults
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.UriLoader
import adload.AdLoadListener
import loading.AdRequest
import logging.Logger
import lottie.CacheProvider
import manifest.DashManifest
import media.AdMarkupParser
import media.MimeTypes
import migration.Migration
import mintegral.MintegralInterstitialAd as MintegralInterstitial
import ad.ui.AdConfig
import mytarget.AdError2
import mytarget.BannerController
import mytarget.BannerEvents
import mytarget.ResponseInfo2
import mytarget.UtcTimestampCallback
import adcore.AdNetwork
import org.json.JSONException
import org.json.JSONObject
import pangle.PangleInterstitial
import parsers.ResponseParser
import preloaded.PreloadedAd
import provider.ValueProvider
import reflect.ObjectConstructor
import requests.LoadRequest
import source.LoadEventInfo
import store.AdStore
import sync.Lockable
import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.ParsingLoadable
import upstream.UnexpectedLoaderException
import util.Extras
import util.LogUtil

/**
 * One object can stand in for any of the implemented listeners. Only the methods that match the
 * role chosen at construction are valid on a given instance.
 */
open class Dispatcher : InitListener, InstanceFactory, LoaderCallback, PAGInterstitialAdInteractionListener, Lockable,
    BannerEvents, ValueProvider, AdLoadListener, AdEventListener, NewInterstitialListener, ObjectConstructor,
    EventReceiver, BreadcrumbSource, AdViewParentApi, CorruptionHandler, ModelLoaderFactory, AssetFetcherFactory,
    ConsentLogger, ViewCommand {
    /**
     * Holds the object the chosen role acts on, for example a lock, a state flow, a DASH media
     * source or a banner controller. Constructors and setEventReceiver set it, and initIfAbsent
     * sets it only while it is null.
     */
    @JvmField
    var target: Any? = null
    /**
     * Selects the role where one method has several meanings, such as 10 versus the interstitial
     * default in notifyClick and notifyFinish, or 13 in onAdLoaded.
     */
    @JvmField
    val kind: Int

    /** The viewability observer of the banner this dispatcher serves (ad.ui.AdActionHandler reads it). */
    @JvmField
    var observer: Any? = null

    /** The banner's page has loaded (ad.ui.AdActionHandler): the load is reported as finished. */
    fun start() = notifyFinish()

    /**
     * Allocates the container that the kind-specific methods cast `target` back to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Any kind not listed here gets the sized map.
            8 -> this.target = DashComponent(19)
            // addMigrations reads this map as start version to a TreeMap of end version to
            // Migration.
            14 -> this.target = LinkedHashMap<Any, Any>()
            // setState and getState rely on the flow always holding a State, starting from the
            // FeatureFlags.INSTANCE placeholder.
            23 -> target = FlowBuilder.stateFlowOf(FeatureFlags.INSTANCE)

            else -> {
                this.target = SizedMap(5, 1.0f, false)
            }
        }
    }

    companion object {
        /**
         * Equals Long.MIN_VALUE + 1. It is only ever compared by equality, to mark delays and
         * timestamps as unset.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun requireEmpty(list: MutableList<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw IterationErrors.fromNext(iterator)
            }
        }

        @JvmStatic
        fun buildCacheFileName(
            cacheKey: String,
            type: FileExtension,
            withTempExtension: Boolean
        ): String {
            val extension = type.extension.let { if (withTempExtension) ".temp$it" else it }
            // Remove all non-word characters
            var keyBase = cacheKey.replace(Regex("\\W+"), "")
            // Keeps the name within 242 characters including the extension. An extension of 5
            // characters allows a base of up to 237 characters.
            val truncatedLength = 242 - extension.length
            // Over-long keys are replaced by their MD5 hex digest
            if (keyBase.length > truncatedLength) {
                // An MD5 digest is 16 bytes, so the base becomes 32 lowercase hex characters
                // whatever the key's length.
                keyBase = try {
                    val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                    val digest = messageDigest.digest(keyBase.toByteArray(Charset.defaultCharset()))
                    val sb: StringBuilder = StringBuilder()
                    for (i in digest.indices) sb.append(String.format("%02x", digest[i]))
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the base is cut to the allowed length instead, so distinct long
                    // keys that share that prefix collide.
                    keyBase.substring(0, truncatedLength)
                }
            }
            return ErrorLogger.join("lottie_cache_", keyBase, extension)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, name: String?): String {
            val messageJson = JSONObject()
            val paramsJson = JSONObject()

            for (key in bundle.keySet()) {
                paramsJson.put(key, bundle[key])
            }

            messageJson.put("name", name)
            messageJson.put("parameters", paramsJson)
            return messageJson.toString()
        }
    }

    /**
     * Keeps only the first error. Later calls are ignored while `target` is non-null, and the cast
     * throws if `target` holds something other than an AdError2.
     */
    fun initIfAbsent(error: AdError2?) {
        if ((target as AdError2?) != null) {
            return
        }
        target = error
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves `target` null, and the flag is not used, so callers must assign `target` before any
     * role method runs.
     */
    constructor(kind: Int, useState: Boolean) {
        this.kind = kind
    }

    constructor(handler: ResultFunction) {
        this.kind = 24
        target = handler
    }

    constructor(lock: Lock) {
        this.kind = 3
        target = lock
    }

    /**
     * Picks the newest insets controller the device supports: 35 and up, 30 to 34, 26 to 29,
     * otherwise the oldest. All four share one KeyboardController.
     */
    constructor(window: Window, view: View) {
        this.kind = 16
        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        target = if (sdkInt >= 35) {
            InsetsControllerImpl35(window, keyboardController)
        } else if (sdkInt >= 30) {
            InsetsControllerImpl30(window, keyboardController)
        } else if (sdkInt >= 26) {
            InsetsControllerImpl26(window, keyboardController)
        } else {
            InsetsControllerImpl20(window, keyboardController)
        }
    }

    /**
     * A null or non-image MIME type yields create(0, 0, 0, 0). AVIF yields create(4, 0, 0, 0) only
     * from SDK 34, and HEIC or HEIF only from SDK 26, otherwise create(1, 0, 0, 0). JPEG, WebP,
     * BMP and PNG always yield 4. Any other image type yields 1.
     */
    fun getImageCapabilities(sampleFormat: Format): Int {
        val mimeType = sampleFormat.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkVersion = Extras.sdkInt
            return when (mimeType) {
                "image/avif" -> if (sdkVersion >= 34) ErrorListener.create(4, 0, 0, 0) else ErrorListener.create(
                    1,
                    0,
                    0,
                    0
                )

                "image/heic", "image/heif" -> if (sdkVersion >= 26) ErrorListener.create(4, 0, 0, 0) else ErrorListener.create(
                    1,
                    0,
                    0,
                    0
                )

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> ErrorListener.create(
                    4,
                    0,
                    0,
                    0
                )

                else -> ErrorListener.create(1, 0, 0, 0)
            }
        }
        return ErrorListener.create(0, 0, 0, 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun setState(newState: State) {
        var stateFlow: MutableStateFlow<Any?>
        var currentValue: Any?
        var updatedState: State
        do {
            stateFlow = target as MutableStateFlow<Any?>
            currentValue = stateFlow.value
            updatedState = currentValue as State
            // Final states stay; Data is replaced only by a newer version
            if (updatedState !is ReadException && updatedState != FeatureFlags.INSTANCE) {
                if (updatedState !is Data) {
                    if (updatedState !is Final) {
                        // A State outside the handled types means the flow got a value this method
                        // doesn't support.
                        throw UnexpectedStateError(0)
                    }
                    // In a do-while, continue jumps to the condition, so compareAndSet writes the
                    // current value back. That ends the loop unless another thread changed it
                    // first.
                    continue
                }
                if (newState.version <= updatedState.version) {
                    continue
                }
            }
            updatedState = newState
        } while (!stateFlow.compareAndSet(currentValue, updatedState))
    }

    @Throws(IOException::class)
    fun saveStreamToFile(
        cacheKey: String,
        inputStream: InputStream,
        type: FileExtension
    ): File {
        val fileName = buildCacheFileName(cacheKey, type, true)
        val tempFile = File(getNetworkCacheDir(), fileName)
        // Both streams are closed by `use`, even when a read or write throws.
        inputStream.use {
            tempFile.outputStream().use { fos ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1)
                    fos.write(buffer, 0, bytesRead)
                fos.flush()
            }
        }
        return tempFile
    }

    /**
     * Kind 25 serves assets from the AssetManager in `target`. All other kinds return a UriLoader
     * that uses this object as its fetcher factory.
     */
    override fun createFactory(config: Defaults?): ModelLoader = when (kind) {

        25 -> AssetUriLoader(0, target as AssetManager, this)
        else -> UriLoader(this)
    }

    /**
     * Expects a ComponentPair whose parts are an AdUnit2 and a FilterItemBinding, and builds a new
     * manager on each call.
     */
    override fun createInstance(): Any {
        val input = target as ComponentPair
        return NativeBackupManager(input.unit as AdUnit2, input.binding as FilterItemBinding)
    }

    /**
     * Kind 10 forwards to the banner view's listener. Otherwise it forwards to the interstitial's
     * listener. Nothing happens when that listener is null.
     */
    override fun notifyClick() {
        when (kind) {
            10 -> (target as BannerController).view.getListener()?.onClick()
            else -> {
                val ad = target as InterstitialAd
                (ad.listener)?.onClick(ad)
            }
        }
    }

    override fun onReady() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val superType = target as Type
        if (superType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $superType")
        }
        val elementType = superType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $superType")
        }
        // The element type is only known at runtime
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Does nothing until setEventReceiver has stored a handler. `params` must be non-null, because
     * the non-null assertion sits outside the JSONException catch.
     */
    override fun logBreadcrumb(
        params: Bundle?,
        name: String?
    ) {
        // Logs the event to Crashlytics as a breadcrumb.
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // The "$A$:" marker is prefixed to the event JSON to form the breadcrumb text.
                val breadcrumbName = "\$A\$:${toEventJson(params!!, name)}"
                val core = handler.core
                // The timestamp is relative to the core's start time, not absolute wall-clock
                // time.
                val elapsedMs = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                // Writing happens on the controller's background worker, so this call returns
                // without waiting.
                controller.backgroundWorker.submit(EventEntry(controller, elapsedMs, breadcrumbName))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }

    /**
     * Replaces any earlier handler. A null handler turns logBreadcrumb into a no-op.
     */
    override fun setEventReceiver(handler: BreadcrumbHandler?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * `target` must be the ResultFunction given to the handler constructor (kind 24). The
     * corruption exception is passed to it and its result returned.
     */
    override fun invokeWith(exception: CorruptionException?): Any? {
        return (target as ResultFunction).invoke(exception)
    }

    override fun get(): Any? {
        return target
    }

    /**
     * Decides whether a DASH manifest load retries, and reports the error either way. Fatal errors
     * get DONT_RETRY_FATAL. Others retry after min((errorCount - 1) * 1000, 5000) ms, so the 1st
     * error retries at once, the 3rd after 2000 ms and the 7th or later after 5000 ms.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val parsingLoadable = loadable as ParsingLoadable
        val source = target as DashMediaSource
        val loadEventInfo = LoadEventInfo(loadDurationMs)
        // A read position out of range anywhere in the cause chain is fatal
        var cause: Throwable? = error
        var positionOutOfRange = false
        // Walks the whole cause chain, because the DataSourceException may be wrapped by other
        // IOExceptions.
        while (cause != null) {
            if (cause is DataSourceException && cause.reason == 2008) {
                positionOutOfRange = true
                break
            }
            cause = cause.cause
        }
        val isFatal = error is AdMarkupParser ||
                error is FileNotFoundException ||
                error is CleartextNotPermittedException ||
                error is UnexpectedLoaderException ||
                positionOutOfRange
        val retryDelayMs =
            if (isFatal) TIME_UNSET else Math.min(
                (errorCount - 1) * 1000,
                5000
            ).toLong()
        val loadErrorAction: LoadErrorAction
        loadErrorAction =
            if (retryDelayMs == TIME_UNSET) Loader.DONT_RETRY_FATAL else LoadErrorAction(
                retryDelayMs, 0, false
            )
        // The listener is told the load was canceled exactly when no retry will follow.
        val wasCanceled =
            !loadErrorAction.isRetry()

        source.eventDispatcher.loadError(
            loadEventInfo, parsingLoadable.type,
            error, wasCanceled
        )

        return loadErrorAction
    }

    /**
     * Accepts a freshly parsed DASH manifest, or rejects it as out of sync or stale. It then
     * updates the source, resolves the server clock offset when needed, and processes the
     * manifest.
     */
    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val parsingLoadable = loadable as ParsingLoadable
        val source = target as DashMediaSource
        val loadEventInfo = LoadEventInfo(loadDurationMs)
        source.eventDispatcher.loadCompleted(
            loadEventInfo, parsingLoadable.type, -1,
            null, 0, null, TIME_UNSET,
            TIME_UNSET
        )
        val newManifest =
            parsingLoadable.result as DashManifest
        val oldManifest = source.manifest
        val oldPeriodCount =
            if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstPeriodStartTimeMs =
            newManifest.getPeriod(0).startMs
        // Counts the leading old periods that start before the new first period. For example, old
        // starts 0, 10000 and 20000 ms with a new first start of 10000 give 1.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount &&
            source.manifest.getPeriod(removedPeriodCount).startMs < newFirstPeriodStartTimeMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            var isNewerManifest = false
            // If more old periods remain than the new manifest has, the manifest is behind the
            // current one. It is not applied, and isNewerManifest stays false.
            if (oldPeriodCount -
                removedPeriodCount >
                newManifest.periods.size
            ) {
                LogUtil.warn(
                    "DashMediaSource",
                    "Loaded out of sync manifest"
                )
            } else if (source.expiredManifestPublishTimeUs
                == TIME_UNSET ||
                newManifest.publishTimeMs * 1000L
                > source.expiredManifestPublishTimeUs
            ) {
                source.staleManifestReloadAttemptCount = 0
                isNewerManifest = true
            } else {
                LogUtil.warn(
                    "DashMediaSource",
                    "Loaded stale dynamic manifest: " +
                            newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs
                )
            }
            if (!isNewerManifest) {
                // Reload with a growing delay until the retry count is used up
                if (source.staleManifestReloadAttemptCount++ <
                    source.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(parsingLoadable.type)
                ) {
                    // The post-increment compares the old count and the delay uses the new one.
                    // The first stale load reloads after 0 ms, the second after 1000 ms, and the
                    // delay is capped at 5000 ms.
                    source.handler.postDelayed(
                        source.refreshManifestRunnable,
                        Math.min(
                            (source.staleManifestReloadAttemptCount - 1) * 1000,
                            5000
                        ).toLong()
                    )
                    return
                }
                // With retries used up, the manifest is neither applied nor reloaded.
                source.manifestFatalError = StaleManifestException()
                return
            }
        }
        // Everything below runs only for static manifests or accepted dynamic ones.
        source.manifest = newManifest
        // The pending flag can only be cleared here. A static manifest always clears it, and a
        // dynamic one keeps it as it was.
        source.manifestLoadPending = source.manifestLoadPending and newManifest.dynamic
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Shifts the id base by the dropped periods, so the surviving periods keep their ids.
        source.firstPeriodId += removedPeriodCount
        synchronized(source.manifestUriLock) {
            // The identity check skips the update if the manifest URI was replaced while this load
            // ran. The manifest's own location wins over the URI that was actually opened.
            if (parsingLoadable.dataSpec.uri === source.manifestUri) {
                val location =
                    source.manifest.location
                source.manifestUri = location
                    ?: parsingLoadable.dataSource.lastOpenedUri
            }
        }
        val manifest = source.manifest
        // The clock offset is resolved only once for dynamic manifests. Every path either sets it
        // and processes the manifest, starts a timing load, falls back to NTP, or reports an
        // error.
        if (manifest.dynamic && source.elapsedRealtimeOffsetMs == TIME_UNSET) {
            val utcTiming =
                manifest.utcTiming
            if (utcTiming != null) {
                val scheme = utcTiming.schemeIdUri as String?
                if (scheme == "urn:mpeg:dash:utc:direct:2014" ||
                    scheme == "urn:mpeg:dash:utc:direct:2012"
                ) {
                    try {
                        // Direct schemes carry the server time in the value. The offset is that
                        // time minus the load end timestamp in elapsed-realtime ms.
                        source.elapsedRealtimeOffsetMs = Extras.parseXsDateTime(
                            utcTiming.value as String
                        ) - source.manifestLoadEndTimestampMs
                        source.processManifest(true)
                    } catch (e: AdMarkupParser) {
                        source.onUtcTimestampResolutionError(e)
                    }
                } else if (scheme == "urn:mpeg:dash:utc:http-iso:2014" ||
                    scheme == "urn:mpeg:dash:utc:http-iso:2012"
                ) {
                    // HTTP-ISO fetches the time as ISO 8601 and reports the result to
                    // UtcTimestampCallback. Manifest processing waits for that callback.
                    val timingLoadable = ParsingLoadable(
                        source.dataSource,
                        Uri.parse(utcTiming.value as String), 5,
                        Iso8601Parser()
                    )
                    val loadStartMs = source.loader.startLoading(timingLoadable, UtcTimestampCallback(source), 1)
                    source.eventDispatcher.loadStarted(
                        LoadEventInfo(timingLoadable.loadTaskId, timingLoadable.dataSpec, loadStartMs),
                        timingLoadable.type, -1, null, 0, null, TIME_UNSET, TIME_UNSET
                    )
                } else if (scheme == "urn:mpeg:dash:utc:http-xsdate:2014" ||
                    scheme == "urn:mpeg:dash:utc:http-xsdate:2012"
                ) {
                    val timingLoadable = ParsingLoadable(
                        source.dataSource,
                        Uri.parse(utcTiming.value as String),
                        5,
                        ResponseParser(2)
                    )
                    val loadStartMs = source.loader.startLoading(timingLoadable, UtcTimestampCallback(source), 1)
                    source.eventDispatcher.loadStarted(
                        LoadEventInfo(timingLoadable.loadTaskId, timingLoadable.dataSpec, loadStartMs),
                        timingLoadable.type, -1, null, 0, null, TIME_UNSET, TIME_UNSET
                    )
                } else if (scheme == "urn:mpeg:dash:utc:ntp:2014" ||
                    scheme == "urn:mpeg:dash:utc:ntp:2012"
                ) {
                    source.loadNtpTimeOffset()
                } else {
                    source.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                }
            } else {
                // A dynamic manifest without UTC timing falls back to NTP.
                source.loadNtpTimeOffset()
            }
        } else {
            source.processManifest(true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val migrationsByStart = target as LinkedHashMap<Int, TreeMap<Int, Migration>>

            var targetMap = migrationsByStart[start]

            if (targetMap == null) {
                targetMap = TreeMap()
                migrationsByStart[start] = targetMap
            }

            val end = migration.endVersion
            if (targetMap.containsKey(end)) {
                Log.w("ROOM", "Overriding migration ${targetMap[end]} with $migration")
            }

            targetMap[end] = migration
        }
    }

    /**
     * `target` must be the Lock from the lock constructor (kind 3), and each lock() needs a
     * matching unlock().
     */
    override fun lock() {
        (target as Lock).lock()
    }

    fun notifyReady() {
        val view = (target as BannerController).view
        view.getListener()?.onShow()
    }

    /**
     * Moves the held pager to the page before the given pager's current item, with animation. It
     * does so only while user input is enabled, and it reports the action as handled in every
     * case.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as PagerHolder).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }
        return true
    }

    /**
     * For kind 10 it reports a load only while an initial load is in progress. Refresh is
     * scheduled whenever the state is active, including after a refresh.
     */
    fun notifyFinish() {
        when (kind) {

            10 -> {
                val controller = target as BannerController
                val state = controller.state
                if (controller.loading) {
                    state.hasAd = true
                    val view = controller.view
                    view.getListener()?.onLoad(view)
                    controller.loading = false
                }
                if (state.isActive()) {
                    controller.scheduleRefresh()
                }
            }

            else -> {
                val ad = target as InterstitialAd
                (ad.listener)?.onLoad(ad)
            }
        }
    }

    override fun createAssetFetcher(assetManager: AssetManager?, s: String?): DataFetcher {
        return com.bumptech.glide.load.data.k_2(assetManager, s, 1)
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * A failure during the initial load reports no ad. A failure during refresh keeps the shown ad
     * and reschedules the refresh task.
     */
    fun onResult(error: AdError2?) {
        val controller = target as BannerController
        val state = controller.state
        val view = controller.view
        if (controller.loading) {
            state.hasAd = false
            view.getListener()?.onNoAd(error)
            controller.loading = false
        } else {
            controller.onRefreshFailed()
            if (controller.refreshEnabled && controller.refreshIntervalMs > 0) {
                // Removing the pending task first keeps at most one refresh queued.
                view.removeCallbacks(controller.refreshTask)
                view.postDelayed(controller.refreshTask, controller.refreshIntervalMs.toLong())
            }
        }
    }

    /**
     * Builds the response info from the ad config's slot id and copies the config's extras into
     * it. onDisplayed later starts and sends it.
     */
    override fun createTarget() {
        val ad = target as InterstitialAd
        val config = ad.adConfig as AdConfig
        ad.responseInfo = ResponseInfo2(config.slotId, "myTarget", 4).apply { extras = config.extras }
    }

    /**
     * A plain file sitting at the directory path is deleted so the directory can be created. The
     * result of mkdirs is not checked.
     */
    fun getNetworkCacheDir(): File {
        val cacheDir = File((target as CacheProvider).context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Forwards the cancel with the original timings to the DASH source, which owns the event
     * reporting.
     */
    override fun onCancelled(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        val parsingLoadable = loadable as ParsingLoadable
        val source = target as DashMediaSource
        source.onLoadCanceled(parsingLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * `target` must be a ContentResolver, and the fetcher reads the given uri through it.
     */
    override fun createDataFetcher(uri: Uri?): DataFetcher {
        return com.bumptech.glide.load.data.n_2(1,
            uri, target as ContentResolver
        )
    }

    override fun onAdClicked() {
        (target as PangleInterstitial).adCallback?.reportAdClicked()
    }

    override fun onDismiss() {
        val ad = target as InterstitialAd
        (ad.listener)?.onDismiss(ad)
    }

    /**
     * The response info is started and sent before the listener hears of the display. A missing
     * response info is skipped.
     */
    override fun onDisplayed() {
        val ad = target as InterstitialAd
        ad.responseInfo?.apply { start(); send(ad.context) }
        (ad.listener)?.onDisplay(ad)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdLoaded() {
        when (kind) {
            13 -> {
                val loadRequest = target as LoadRequest
                ((loadRequest.store as AdStore).ads as ConcurrentHashMap<Any?, Any?>)[(loadRequest.adRequest as AdRequest).key] =
                    loadRequest.ad as CachedAd
            }

            else -> {
                val loadRequest = target as LoadRequest
                ((loadRequest.store as AdStore).ads as ConcurrentHashMap<Any?, Any?>)[(loadRequest.adRequest as AdRequest).key] =
                    loadRequest.ad as PreloadedAd
            }
        }
    }

    override fun onAdClicked(mBridgeIds: MBridgeIds?) {
        Log.d(
            "MintegralInterstitial",
            "onAdClicked: "
        )
    }

    /**
     * Only a close reports to the show listener. Clicks, end cards, video completion and reward
     * closes are only logged.
     */
    override fun onAdClose(mBridgeIds: MBridgeIds?, rewardInfo: RewardInfo?) {
        (target as MintegralInterstitial).showListener?.onAdClosed(AdNetwork.MINTEGRAL)
        Log.d("MintegralInterstitial", "onAdClose: ")
    }

    override fun onAdCloseWithNIReward(
        mBridgeIds: MBridgeIds?,
        rewardInfo: RewardInfo?
    ) {
        Log.d(
            "MintegralInterstitial",
            "onAdCloseWithNIReward: "
        )
    }

    override fun onAdDismissed() {
        (target as PangleInterstitial).adCallback?.onAdClosed()
    }

    override fun onAdShow(mBridgeIds: MBridgeIds?) {
        (target as MintegralInterstitial).showListener?.onAdShowed(AdNetwork.MINTEGRAL)
        Log.d("MintegralInterstitial", "onAdShow: ")
    }

    override fun onAdShowed() {
        val interstitial = target as PangleInterstitial
        interstitial.adCallback?.onAdOpened()
        interstitial.adCallback?.reportAdImpression()
    }

    override fun onConfigurationChanged(newConfiguration: Configuration?) {
        AdView.`access$001`(target as AdView, newConfiguration)
    }

    override fun onEndcardShow(mBridgeIds: MBridgeIds?) {
        Log.d(
            "MintegralInterstitial",
            "onEndcardShow: "
        )
    }

    /**
     * Passes only the error message on to the mediation callback.
     */
    override fun onInitFailed(error: IronSourceError) {
        (target as InitializationCompleteCallback).onInitializationFailed(
            error.errorMessage
        )
    }

    override fun onInitSuccess() {
        IronSourceMediationAdapter.b.set(true)
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    override fun onLoadCampaignSuccess(mBridgeIds: MBridgeIds?) {
        Log.d(
            "MintegralInterstitial",
            "onLoadCampaignSuccess: "
        )
    }

    /**
     * A null failure message is passed on as an empty string.
     */
    override fun onResourceLoadFail(mBridgeIds: MBridgeIds?, s: String?) {
        Log.d("MintegralInterstitial", "onResourceLoadFail: $s")
        (target as MintegralInterstitial).loadListener?.failed(s ?: "")
    }

    /**
     * The load listener gets the interstitial itself.
     */
    override fun onResourceLoadSuccess(mBridgeIds: MBridgeIds?) {
        val interstitial = target as MintegralInterstitial
        interstitial.loadListener?.onLoaded(interstitial)
        Log.d(
            "MintegralInterstitial",
            "onResourceLoadSuccess: "
        )
    }

    /**
     * The show listener receives the raw message, which may be null.
     */
    override fun onShowFail(mBridgeIds: MBridgeIds?, s: String?) {
        (target as MintegralInterstitial).showListener?.onAdShowFailed(s)
        Log.d("MintegralInterstitial", "onShowFail: $s")
    }

    override fun onVideoComplete(mBridgeIds: MBridgeIds?) {
        Log.d(
            "MintegralInterstitial",
            "onVideoComplete: ")

    }

    /**
     * Looks for a finished (non-temp) cache file in the order JSON, ZIP, GZIP and returns the
     * first one that exists, or null. Each lookup may create the cache directory.
     */
    fun findCachedFile(cacheKey: String): File? {
        val jsonFile = File(getNetworkCacheDir(), buildCacheFileName(cacheKey, FileExtension.JSON, false))
        if (jsonFile.exists()) return jsonFile

        val zipFile = File(getNetworkCacheDir(), buildCacheFileName(cacheKey, FileExtension.ZIP, false))
        if (zipFile.exists()) return zipFile

        val gzipFile = File(getNetworkCacheDir(), buildCacheFileName(cacheKey, FileExtension.GZIP, false))
        if (gzipFile.exists()) return gzipFile

        return null
    }

    /**
     * Needs the state flow from kind 23. It throws if `target` holds anything else.
     */
    fun getState(): State {
        return (target as MutableStateFlow<*>).value as State
    }

    /**
     * The error is logged first. It is then delivered on the event dispatcher's handler thread as
     * a DispatchTask with code 6, or only logged when there is no handler.
     */
    fun onAudioSinkError(audioSinkError: Exception?) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(
                DispatchTask(
                    eventDispatcher, audioSinkError, 6
                )
            )
        }
    }

}
