/*
 * Implements many unrelated callback interfaces in one class: each method casts target to the one
 * type it needs and works on it, and kind picks between branches where one interface method serves
 * several uses, so a method called on an adapter built with a different target type fails with a
 * ClassCastException. The kind-only constructor makes its own target: a HashMap for kind 21, a
 * ModelCache for 24, a MultiCallback for 26 and a CopyOnWriteArrayList otherwise. The synchronized
 * map methods keep one SessionEventsState per AccessTokenAppIdPair and are fed by
 * addPersistedEvents. The ByteBuffer constructor turns the adapter into a reader of unsigned
 * values that consumes the buffer from its current position. The remaining methods forward ad,
 * media-loading, camera-job and layout events to the object in target.
 */
package app.ads3

import accessibility.ViewCommand
import adcache.AdCache
import adload.AdLoadListener
import adload.AdRequest
import analytics.AnalyticsLogger
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bannerads.BannerAdUnit
import binding.LayoutBinding
import callbacks.MultiCallback
import camera.Job
import camera.Orchestrator
import cameraengine.CameraEngine
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.g_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.listener
import com.google.android.material.behavior.swipeDirection
import com.google.gson.JsonIOException
import construct.InstanceConstructor
import dash.DashSource
import dash.SegmentIndex
import deps.DependencyBundle
import events.EventReceiver
import factory.Factory
import fullscreenads.FullscreenAdUnit
import headers.ByteReader
import headers.EndOfDataException
import helpers.ArgumentChecks
import helpers.DeviceIds
import helpers.LinkOpener
import hls.HlsPeriod
import inject.Component
import injectapi.InstanceProvider
import loaderror.LoadErrorAction
import logging.Logger
import lottieio.CompositionFactory
import lottieio.LoadResult
import manifest.RangedUri
import media.TrackGroup
import modelload.CachedModelLoader
import modelload.ModelCache
import modelload.ModelLoader
import modelload.ModelLoaderFactory
import modelload.MultiModelLoaderFactory
import modelload.ResourceUriLoader
import multimap.ArrayListSupplier
import multimap.KeysBuilder
import multimap.MapBackedListMultimap
import multimap.NaturalOrder
import multimap.SortedKeysBuilder
import nativead.AdActionListener
import nativead.AdClickListener
import nativead.AdDialogHost
import nativead.AdViewHolder
import nativead.NativeAdPresenter
import pangle.PangleNativeAd
import registry.ComponentRegistry
import reward.RewardItem
import reward.RewardedAd
import safety.CrashShield
import source.ContinueLoadingCallback
import source.SequenceableLoader
import source.TrackGroupArray
import timesync.TimeSync
import transport.TimeProvider
import transport.Uploader
import transportctx.CreationContextFactory
import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.LoaderErrorThrower
import uptimeclock.UptimeClock
import urlload.UrlModelLoader
import wallclock.WallClock
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and [target] holds the
 * object it works on.
 */
class ServiceAdapter : LoaderCallback, SegmentIndex, ContinueLoadingCallback, PAGNativeAdInteractionListener,
    AdClickListener, AdActionListener, EventReceiver, AdLoadListener, LoaderErrorThrower, InstanceProvider,
    InstanceConstructor, Factory, LayoutBinding, Continuation<Any?, Any?>, ModelLoaderFactory,
    OnCompleteListener<Any?>, ByteReader, ViewCommand {

    /**
     * Branch selector read by build, performAction and onAdLoaded; the other methods ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * The object every method works on; it is fixed at construction and cast on each use.
     */
    @JvmField
    val target: Any?

    /** The measurement session of the ad view this adapter shows, and its close button's holder (ad.ui.AdEventTask type 0). */
    @JvmField
    var encoder: ad.ui.HtmlEncoder? = null

    /**
     * Cleared together with encoder in finishAndMerge.
     */
    @JvmField
    var closeRef: java.lang.ref.Reference<*>? = null

    /** The service binder handed over on connection (app.dispatch.DispatchRunnable kind 5). */
    @JvmField
    var binder: android.os.IBinder? = null

    /**
     * Stores the binder; the component name is not kept.
     */
    fun onConnected(name: android.content.ComponentName, binder: android.os.IBinder) {
        this.binder = binder
    }

    /** Ends the ad view's measurement (ad.tasks.ActionRunnable kind 20): the session and the close button are let go. */
    fun finishAndMerge() {
        // Dropping both references ends this adapter's hold on the session and the close button.
        encoder = null
        closeRef = null
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 0 and keeps the cache as target, the shape that get() and fromInputStream cast
     * to NetworkCache.
     */
    constructor(cache: NetworkCache, clock: WallClock?) {
        kind = 0
        target = cache
    }

    /**
     * Example: kind 24 gets a fresh ModelCache, which build then wraps in a CachedModelLoader;
     * kind 26 gets a MultiCallback, which build passes to a UrlModelLoader through its else
     * branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            21 -> HashMap<Any?, Any?>()
            24 -> ModelCache(7)
            26 -> MultiCallback(21)
            else -> CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * Kind 28 marks the byte-reader use; the buffer's byte order is set to big-endian as it is
     * taken over.
     */
    constructor(buffer: ByteBuffer) {
        kind = 28
        target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Looks up the state for the pair and creates one on a miss, but only when g_2.b returns a
     * non-null value for the application context; otherwise null is returned and nothing is
     * stored.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair?): SessionEventsState? {
        var state = (target as HashMap<AccessTokenAppIdPair?, SessionEventsState>)[accessTokenAppIdPair]
        if (state == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = g_2.b(context)
            if (identifiers != null) {
                state = SessionEventsState(identifiers, DeviceIds.anonymousId(context))
            }
        }
        if (state == null) {
            return null
        }
        (target as HashMap<AccessTokenAppIdPair?, SessionEventsState>)[accessTokenAppIdPair] = state
        return state
    }

    /**
     * The returned set is the map's own key view, so it reflects later additions; the lock covers
     * only obtaining it.
     */
    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair?> {
        val set = (target as HashMap<AccessTokenAppIdPair?, SessionEventsState>).keys
        return set
    }

    /**
     * Called once per wrapper as it finishes preparing; every call except the one that brings
     * pendingPrepareCount to zero returns at once.
     */
    fun onPrepared() {
        val period = target as HlsPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // First pass sizes the combined array: with wrappers holding 2, 1 and 3 groups the total
        // is 6.
        var totalTrackGroupCount = 0
        for (wrapper in period.wrappers) {
            wrapper.assertPrepared()
            totalTrackGroupCount += wrapper.trackGroups.length
        }
        val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        // Second pass copies groups in wrapper order, so in that example slots 0-1 come from the
        // first wrapper, slot 2 from the second and slots 3-5 from the third.
        for (wrapper in period.wrappers) {
            wrapper.assertPrepared()
            val wrapperTrackGroupCount = wrapper.trackGroups.length
            var i = 0
            while (i < wrapperTrackGroupCount) {
                wrapper.assertPrepared()
                trackGroups[trackGroupIndex] = wrapper.trackGroups.get(i)
                i++
                trackGroupIndex++
            }
        }
        period.trackGroups = TrackGroupArray(*trackGroups)
        // The period's callback hears about preparation once, after all wrappers are merged.
        period.callback.onPrepared(period)
    }

    /**
     * Without a registered listener the reward is dropped.
     */
    fun onReward(reward: RewardItem?) {
        val rewardedAd = target as RewardedAd
        val listener = rewardedAd.rewardListener
        if (listener != null) {
            listener.onReward(reward, rewardedAd)
        }
    }

    /**
     * Kind 24 wraps the adapter's own ModelCache; kind 25 needs a non-null multiFactory to obtain
     * the Uri-to-InputStream loader that the resource loader delegates to; any other kind builds a
     * URL loader over target as MultiCallback.
     */
    override fun build(multiFactory: MultiModelLoaderFactory?): ModelLoader {
        when (kind) {
            24 -> {
                val cache = target as ModelCache
                return CachedModelLoader(cache, 1)
            }
            25 -> {
                val uriLoader = multiFactory!!.build(Uri::class.java, InputStream::class.java)
                val resources = target as Resources
                return ResourceUriLoader(resources, uriLoader)
            }
            else -> return UrlModelLoader(target as MultiCallback?)
        }
    }

    /**
     * The tracker is stopped before the listener is told of the click.
     */
    override fun onAdClick(context: Context?) {
        val presenter = target as NativeAdPresenter
        val tracker = presenter.tracker
        if (tracker != null) {
            tracker.stop()
        }
        presenter.listener.onAdClicked(presenter.ad, context)
    }

    // The segment index below describes a single segment covering the whole period.

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        // The single segment spans the whole period, so its duration equals the period's.
        return periodDurationUs
    }

    /**
     * Kind 8 handles a native-ad click; every other kind only dismisses the host's dialog if one
     * is showing.
     */
    override fun performAction() {
        when (kind) {
            8 -> {
                val presenter = target as NativeAdPresenter
                val context = (presenter.adView as AdViewHolder).getView().context
                val clickLink = presenter.ad.clickLink
                // With no click link nothing happens. With no interceptor the link's URL is opened
                // directly; with an interceptor that has not already handled the click, the
                // interceptor handles it instead; an interceptor that reports handled suppresses
                // both.
                if (clickLink != null) {
                    val interceptor = presenter.clickHandler
                    if (interceptor == null || !interceptor.isHandled()) {
                        if (interceptor == null) {
                            LinkOpener.open(context, clickLink.url as String?, null, null, null)
                        } else {
                            interceptor.handle(context)
                        }
                    }
                }
                return
            }
            else -> {
                val dialog = (target as AdDialogHost).dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                return
            }
        }
    }

    /**
     * Builds an empty EnumMap for a type such as EnumMap<Color, String>: the first type argument,
     * Color.class, becomes the key class.
     */
    override fun construct(): Any {
        val type = target as Type
        // A raw type carries no key class, so it is rejected.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        // A first argument that is not a plain Class, such as a type variable or wildcard, cannot
        // give the key class either.
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(elementType as Class<Nothing>)
    }

    /**
     * Returns the same fixed constant for any input.
     */
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    /**
     * The same RangedUri is returned for every segment number, matching the one-segment index.
     */
    override fun getSegmentUrl(segmentNum: Long): RangedUri? {
        return target as RangedUri?
    }

    /**
     * Reads two bytes with the first as the high byte: bytes 0x01 then 0x02 give 0x0102, that is
     * 258. Kotlin evaluates the left call first, which fixes that order.
     */
    @Throws(EndOfDataException::class)
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    /**
     * Every time maps to segment 0, the only segment.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    /**
     * Each call builds a new factory around the context held by the NetworkCache target.
     */
    override fun get(): Any {
        val context = (target as NetworkCache).instance as Context
        val wallClock = WallClock(26)
        val uptimeClock = UptimeClock(25)
        return CreationContextFactory(context, wallClock, uptimeClock)
    }

    override fun getRoot(): View {
        return target as ConstraintLayout
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0L
    }

    /**
     * The error goes to the owning DashSource and the load is never retried.
     */
    override fun onLoadError(
        loadable: Loadable?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException?,
        errorCount: Int
    ): LoadErrorAction {
        ((target as MultiCallback).owner as DashSource).onTimeSyncError(error)
        return Loader.DONT_RETRY
    }

    /**
     * The TimeSync flag is read under its lock so a concurrent writer is seen consistently.
     */
    override fun onLoadCompleted(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val callback = target as MultiCallback
        val initialized = synchronized(TimeSync.lock) {
            TimeSync.initialized
        }
        // If the flag is still unset after the load, the owner is sent an IOException wrapping a
        // ConcurrentModificationException instead of completing the callback.
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            (callback.owner as DashSource).onTimeSyncError(error)
        } else {
            callback.complete()
        }
    }

    /**
     * Copies at most the remaining bytes into the start of buffer: with 5 remaining and byteCount
     * 8 it copies 5 and returns 5.
     */
    override fun read(byteCount: Int, buffer: ByteArray?): Int {
        val byteBuffer = target as ByteBuffer
        val toRead = Math.min(byteCount, byteBuffer.remaining())
        // Returns -1 when the buffer is exhausted, and also when byteCount is 0.
        if (toRead == 0) {
            return -1
        }
        byteBuffer.get(buffer, 0, toRead)
        return toRead
    }

    /**
     * Counts agree with getFirstSegmentNum and getSegmentNum: one segment, numbered 0.
     */
    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    /**
     * Forwards the request with the period, not the child loader, as the source.
     */
    override fun onContinueLoadingRequested(source: SequenceableLoader?) {
        val period = target as HlsPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * Reports the segment list as explicit.
     */
    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * A loader error is thrown first; only if the loader has none is the stored fatal error
     * thrown.
     */
    override fun maybeThrowError() {
        val source = target as DashSource
        source.loader.maybeThrowError()
        val fatalError = source.fatalError
        if (fatalError != null) {
            throw fatalError
        }
    }

    /**
     * The view is required to be non-null.
     */
    override fun perform(view: View?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view!!)
        var isRtl = 0
        if (canDismiss) {
            // A layout direction of 1 is right-to-left.
            if (view!!.layoutDirection == 1) {
                isRtl = 1
            }
            // Direction 0 in right-to-left or direction 1 in left-to-right shifts the view left by
            // its width; the two other pairs shift it right. Example: direction 0 in left-to-right
            // moves a 300-pixel view 300 pixels right.
            val direction = behavior.swipeDirection
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            )
            // The view is made fully transparent before the listener is told of the dismissal.
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            // True tells the caller the action was carried out; false means the behavior refused
            // to dismiss this view.
            return true
        }
        return false
    }

    /**
     * Numbering starts at 0 for the single segment.
     */
    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    /**
     * Reported only when an ad callback is present.
     */
    override fun onAdClicked() {
        val callback = (target as PangleNativeAd).adCallback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {}

    /**
     * Kind 12 stores a banner unit and every other kind a fullscreen unit, keyed by the request's
     * placement id, so a later load for the same placement replaces the earlier unit.
     * ConcurrentHashMap rejects null keys and values, so both must be non-null here.
     */
    override fun onAdLoaded() {
        when (kind) {
            12 -> {
                val holder = target as ValueHolder
                ((holder.owner as AdCache).ads as ConcurrentHashMap<Any?, Any?>)
                    .put((holder.key as AdRequest).placementId, holder.value as BannerAdUnit?)
                return
            }
            else -> {
                val holder = target as ValueHolder
                ((holder.owner as AdCache).ads as ConcurrentHashMap<Any?, Any?>)
                    .put((holder.key as AdRequest).placementId, holder.value as FullscreenAdUnit?)
                return
            }
        }
    }

    /**
     * The show is reported as an impression, only when an ad callback is present.
     */
    override fun onAdShowed() {
        val callback = (target as PangleNativeAd).adCallback
        if (callback != null) {
            callback.reportAdImpression()
        }
    }

    /**
     * Settles the job's own completion source from the finished task: an exception is logged at
     * level 2, while cancellation and success are logged at level 1; the job name is upper-cased
     * in the default locale for the log.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception != null) {
            Orchestrator.LOG.log(
                2,
                ((target as ValueHolder).value as Job).name.uppercase(Locale.getDefault()),
                "- Finished with ERROR.",
                exception
            )
            val holder = target as ValueHolder
            // Only jobs that ask for it pass their error on to the camera engine, before the job's
            // source receives the exception.
            if ((holder.value as Job).dispatchExceptions) {
                CameraEngine.handleException(
                    (holder.owner as Orchestrator).callback.engine as CameraEngine,
                    exception,
                    false
                )
            }
            ((target as ValueHolder).value as Job).source.trySetException(exception)
        } else if (task.isCanceled) {
            // A cancelled task settles the job's source with a CancellationException rather than a
            // result.
            Orchestrator.LOG.log(
                1,
                ((target as ValueHolder).value as Job).name.uppercase(Locale.getDefault()),
                "- Finished because ABORTED."
            )
            ((target as ValueHolder).value as Job).source.trySetException(CancellationException())
        } else {
            // Success hands the task's result unchanged to the job's source.
            Orchestrator.LOG.log(
                1,
                ((target as ValueHolder).value as Job).name.uppercase(Locale.getDefault()),
                "- Finished."
            )
            ((target as ValueHolder).value as Job).source.trySetResult(task.result)
        }
        // The job is removed from the orchestrator under its lock in every outcome, after the
        // source has been settled.
        synchronized(((target as ValueHolder).owner as Orchestrator).lock) {
            val holder = target as ValueHolder
            Orchestrator.remove(holder.owner as Orchestrator, holder.value as Job)
            return
        }
    }

    /**
     * Logs the bundle as an event on the analytics logger.
     */
    override fun onEvent(bundle: Bundle?) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * The single segment is reported as available at any time.
     */
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    /**
     * The second argument to onAdFailed is always null here.
     */
    fun onAdError(errorCode: Int) {
        val presenter = target as NativeAdPresenter
        val listener = presenter.listener
        val context = (presenter.adView as AdViewHolder).getView().context
        listener.onAdFailed(presenter.ad, null, errorCode, context)
    }

    /**
     * Advances at most the remaining bytes: with 10 remaining and total 25 it moves 10 and returns
     * 10. The clamp also keeps the Int conversion within range.
     */
    override fun skip(total: Long): Long {
        val byteBuffer = target as ByteBuffer
        val toSkip = Math.min(byteBuffer.remaining().toLong(), total).toInt()
        // Called through Buffer so the call also links on older runtimes
        (byteBuffer as Buffer).position(byteBuffer.position() + toSkip)
        return toSkip.toLong()
    }

    /**
     * The 0xff mask turns a signed byte into 0..255, so byte -1 is read as 255; an empty buffer
     * throws EndOfDataException instead of returning a value.
     */
    @Throws(EndOfDataException::class)
    override fun getUInt8(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw EndOfDataException()
        }
        return (byteBuffer.get().toInt() and 0xff).toShort()
    }

    /**
     * The previous task's outcome is ignored; the result is whatever the Callable target returns,
     * and its exception propagates.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<*>).call()
    }

    /** Moves persisted events into the session state of their app. */
    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        // Null input adds nothing.
        if (persistedEvents == null) {
            return
        }
        // When CrashShield marks the object as crashing, or reading its entries throws, entries
        // stays null and the method returns without adding anything.
        val crashing = CrashShield.isObjectCrashing(persistedEvents)
        var entries: Set<Map.Entry<*, *>>? = null
        if (!crashing) {
            try {
                entries = persistedEvents.events.entries
            } catch (e: Throwable) {
                CrashShield.handleThrowable(persistedEvents, e)
            }
        }
        for (entry in entries ?: return) {
            // getOrCreateState re-enters this instance's lock, which Kotlin's monitors allow;
            // events whose pair yields no state are dropped.
            val state = getOrCreateState(entry.key as AccessTokenAppIdPair?)
            if (state != null) {
                for (event in entry.value as List<AppEvent>) {
                    state.addEvent(event)
                }
            }
        }
    }

    /**
     * Wraps a fresh map from the KeysBuilder target in a list multimap whose values per key are
     * ArrayLists.
     */
    fun buildMultimap(): MapBackedListMultimap {
        val map = (target as KeysBuilder).createMap()
        val factory = ArrayListSupplier()
        val multimap = MapBackedListMultimap()
        // The map must start empty, since the multimap takes it over as its backing store.
        ArgumentChecks.checkArgument(map.isEmpty())
        multimap.map = map
        multimap.factory = factory
        return multimap
    }

    @Throws(IOException::class)
    fun fromInputStream(
        context: Context?,
        url: String?,
        inputStream: InputStream?,
        contentType: String?,
        cacheKey: String?
    ): LoadResult {
        // A missing content type is treated as JSON.
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        val isZip = mimeType.contains("application/zip")
        val cache = target as NetworkCache
        val extension: FileExtension
        val result: LoadResult
        // Zip is chosen by a zip MIME type or a URL path ending in .lottie; failing that, gzip by
        // a gzip MIME type or a .tgs path; anything else is parsed as JSON. The query string is
        // cut at the first ? before the suffix test.
        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url!!.split("\\?".toRegex())[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split("\\?".toRegex())[0].endsWith(".tgs")
            ) {
                Logger.debug()
                extension = FileExtension.JSON
                // With a cache key the stream is first written to a temp cache file and parsed
                // from that file; without one it is parsed directly and no URL is passed as a key.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, inputStream, extension)
                    result = CompositionFactory.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromJsonStream(inputStream, null)
                }
            } else {
                Logger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, inputStream, extension)
                    result = CompositionFactory.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromJsonStream(GZIPInputStream(inputStream), null)
                }
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, inputStream, extension)
                result = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        }
        // Only a successful parse with a cache key promotes the temp file: its name minus .temp
        // becomes the cached file; a failed rename is logged as a warning and the result is still
        // returned.
        if (cacheKey != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            val newFileName = file.absolutePath.replace(".temp", "")
            val newFile = File(newFileName)
            val renamed = file.renameTo(newFile)
            newFile.toString()
            Logger.debug()
            if (!renamed) {
                Logger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * A plain lookup that, unlike getOrCreateState, never creates a state.
     */
    @Synchronized
    fun get(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        return (target as HashMap<AccessTokenAppIdPair?, SessionEventsState>)[accessTokenAppIdPair]
    }

    override fun onLoadCanceled(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    /**
     * Sums the event counts of all states, locking each state while it is read; a state flagged by
     * CrashShield, or one whose read throws, counts as 0.
     */
    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in (target as HashMap<AccessTokenAppIdPair?, SessionEventsState>).values) {
            val size = synchronized(state) {
                if (!CrashShield.isObjectCrashing(state)) {
                    try {
                        state.c.size
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(state, e)
                        0
                    }
                } else {
                    0
                }
            }
            count += size
        }
        return count
    }

    /**
     * Collects the bundle's parts and passes them to Uploader with the three providers before the
     * two clocks and the registry last, an order that differs from the bundle's fields.
     */
    override fun create(): Any {
        val bundle = target as DependencyBundle
        val contextProvider = bundle.contextProvider as Component
        val clock = bundle.clock as TimeProvider
        val uptimeClock = bundle.uptimeClock as TimeProvider
        val backendProvider = bundle.backendProvider as Component
        val storeProvider = bundle.storeProvider as Component
        val schedulerProvider = bundle.schedulerProvider as Component
        val registry = bundle.registry as ComponentRegistry
        return Uploader(contextProvider, backendProvider, storeProvider, schedulerProvider, clock, uptimeClock, registry)
    }

    /**
     * The single segment is always the first one available.
     */
    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    companion object {
        /**
         * Returns a keys builder that keeps keys in their natural order; it is a fresh builder on
         * each call.
         */
        @JvmStatic
        fun orderedKeys(): SortedKeysBuilder {
            val ordering = NaturalOrder.INSTANCE
            return SortedKeysBuilder(ordering)
        }
    }
}
