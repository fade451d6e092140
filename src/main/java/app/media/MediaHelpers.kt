/*
 * Adapts several library callback interfaces in one class. The constructor's kind picks what
 * construct() returns. createAdapter() uses createCodec() to build a codec, configures and starts
 * it, and wraps it in a synchronous adapter, releasing it if any step fails. load() fills the
 * shared SntpClientState offset once under two nested locks. The logger methods map
 * java.util.logging levels to Android priorities through toAndroidLogPriority(), and the three
 * ExtractorOutput methods reject every call.
 */
package app.media

import M7.O_2
import M7.r0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.newSynchronousMediaCodecAdapter
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.SntpClientState
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext
import app.cleanup.CleanupReference
import app.cleanup.CleanupRegistry
import app.concurrent.DispatchRunnable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.poolableDigestContainer
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.internal.mlkit_vision_common.zzp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.UUID
import java.util.logging.Level
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.greenrobot.eventbus.Logger

/**
 * kind is only read by construct(); the no-argument constructor sets 27 and the component
 * constructor sets 17, so neither yields the list that kind 6 gets.
 */
public class MediaHelpers(val kind: Int) : Clock, MediaCodecAdapter.Factory, ObjectConstructor<Any>, Loader.Loadable, Logger, ExtractorOutput, FactoryPools.Factory<Any>, ComponentFactory<Any>, Downsampler.DecodeCallbacks {

    public constructor() : this(27) {
        val staticValue = O_2.c
        val staticInstance = r0_2.g
    }

    public constructor(first: Component<*>, second: Component<*>, third: Component<*>) : this(17) {
        zzp.zzj(first, second, third)
    }

    /**
     * seekMap, endTracks and track all throw UnsupportedOperationException, so handing this object
     * to an extractor as its output fails on the first callback.
     */
    override fun seekMap(seekMap: SeekMap): Unit = throw UnsupportedOperationException()

    override fun endTracks(): Unit = throw UnsupportedOperationException()

    override fun track(id: Int, type: Int): TrackOutput = throw UnsupportedOperationException()

    /**
     * Each pooled object wraps a new SHA-256 MessageDigest; NoSuchAlgorithmException is rethrown
     * wrapped in a RuntimeException.
     */
    override fun create(): Any? {
        return try {
            poolableDigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onObtainBounds() {}

    /**
     * Elapsed realtime counts from boot, including deep sleep, so it keeps increasing even when
     * the user changes the wall clock.
     */
    override fun getTime(): Long = SystemClock.elapsedRealtime()

    override fun cancelLoad() {}

    override fun construct(): Any? {
        return when (kind) {
            // Only kind 6 yields a fresh list; every other kind gets LinkedTreeMap(true).
            6 -> ArrayList<Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    override fun onDecodeComplete(bitmapPool: BitmapPool, bitmap: Bitmap) {}

    /**
     * Synchronized on this instance; when w_2.b returns null for the value from n_2.b(), the
     * result comes from k_2.d.n() instead of the token's e.
     */
    @Synchronized
    fun getCurrentTokenInfo(): com.facebook.internal.k_2 {
        val tokenManager = com.facebook.internal.w_2.a
        val token: com.facebook.internal.t_2 = com.facebook.internal.w_2.b(com.facebook.n_2.b())
            ?: return com.facebook.internal.k_2.d.n()
        return token.e
    }

    override fun log(level: Level, s: String?, e: Throwable?) {
        // Messages at Level.OFF are dropped; all other levels go to the "EventBus" tag, with the
        // stack trace of e appended after a newline.
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", "$s\n".plus(Log.getStackTraceString(e)))
    }

    override fun log(level: Level, s: String?) {
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", s)
    }

    // Computes the value once and caches it together with the ready flag.
    override fun load() {
        // loaderLock is held for the whole load, so only one thread runs the fetch, while
        // valueLock is taken only briefly, so readers of the flag and offset are not blocked
        // during the fetch.
        val lock = SntpClientState.loaderLock
        synchronized(lock) {
            val innerLock = SntpClientState.valueLock
            synchronized(innerLock) {
                // A caller that waited on loaderLock sees the flag set by the earlier caller here
                // and returns without fetching again.
                if (SntpClientState.isInitialized) return
            }
            // If this call throws, isInitialized stays false, so a later load() tries again.
            val clock = SntpClientState.loadNtpTimeOffsetMs()
            synchronized(innerLock) {
                val now = SystemClock.elapsedRealtime()
                // Offset and flag are written together under valueLock, so a reader that sees the
                // flag set also sees its offset.
                SntpClientState.elapsedRealtimeOffsetMs = clock
                SntpClientState.isInitialized = true
            }
        }
    }

    /**
     * Registers a first cleanup reference keyed by an empty Runnable, then starts a daemon thread
     * named "MlKitCleaner" running DispatchRunnable(16) over the registry's queue and list; being
     * a daemon, it does not keep the process alive.
     */
    public override fun create(p: ComponentContainer): Any {
        val cleanupRegistry = CleanupRegistry()
        val key = Runnable {}
        val referenceQueue = cleanupRegistry.a
        val cleaners = cleanupRegistry.b
        cleaners.add(CleanupReference(cleanupRegistry, referenceQueue, cleaners, key))
        val thread = Thread(DispatchRunnable(16, referenceQueue, cleaners), "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return cleanupRegistry
    }

    override fun createAdapter(p: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        var mediaCodec: MediaCodec? = null
        // If creation, configuration or start throws IOException or RuntimeException, the codec is
        // released and the exception rethrown; when createCodec itself fails, mediaCodec is still
        // null and nothing is released.
        try {
            mediaCodec = createCodec(p)
            val traceTag = "configureCodec"
            Trace.beginSection(traceTag)
            // The extra flag 8 is passed only with no output surface, detachedSurfaceSupported and SDK_INT at
            // least 35; otherwise 0.
            mediaCodec.configure(p.mediaFormat as MediaFormat?, p.surface as Surface?, p.crypto as MediaCrypto?, if (p.surface == null) {
                // Example: surface null, detachedSurfaceSupported true and SDK_INT 35 give flag 8;
                // the same setup on SDK_INT 34 gives 0.
                val codecInfo = p.codecInfo
                if (codecInfo.detachedSurfaceSupported && Util.SDK_INT >= 35) 8 else 0
            } else 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            // From here on the returned adapter holds the started codec; this method releases it
            // only on the failure paths below.
            return newSynchronousMediaCodecAdapter(mediaCodec, p.loudnessCodecController as LoudnessCodecController?)
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    companion object {
        /**
         * Each call generates a new random UUID string as the entry id, so two calls with the same
         * destination still give entries with distinct ids.
         */
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStore: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(NavContext(context), destination, arguments, hostLifecycleState, viewModelStore, id, null)
        }

        /**
         * The codec is created by the exact name in codecInfo, inside a trace section tagged with
         * that name.
         */
        fun createCodec(p: MediaCodecAdapter.Configuration): MediaCodec {
            val codecInfo = p.codecInfo
            val name = codecInfo.name
            val traceTag = "createCodec:$name"
            Trace.beginSection(traceTag)
            val mediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return mediaCodec
        }

        /**
         * The returned path holds a single straight segment from the start point to the end point.
         */
        fun makeLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Splits a class name into its matching kind prefix and the decimal number that follows it.
        fun parseNumberedClassName(className: String, packageFqName: FqName): FunctionTypeKindExtractor.KindWithArity? {
            var kind: FunctionTypeKind? = null
            // Candidates are tried in order, and the first whose package equals packageFqName and
            // whose prefix starts className wins; the prefix match is case-sensitive.
            for (candidate in listOf(FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE, FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE)) {
                if (candidate.packageFqName == packageFqName && className.startsWith(candidate.classNamePrefix, false)) {
                    kind = candidate
                    break
                }
            }
            if (kind == null) return null
            val numberPart = className.substring(kind.classNamePrefix.length)
            // An empty suffix or any non-digit character yields null; for a prefix P and className
            // "P12", the loop gives 0*10+1=1, then 1*10+2=12.
            val n = if (numberPart.isEmpty()) null else {
                var result = 0
                for (ch in numberPart) {
                    val digit = ch - '0'
                    if (digit !in 0..9) return null
                    result = result * 10 + digit
                }
                result
            }
            return if (n != null) FunctionTypeKindExtractor.KindWithArity(kind, n) else null
        }

        /**
         * Example with the standard levels: FINER (400) gives 2, FINE (500) and CONFIG (700) give
         * 3, INFO (800) gives 4, WARNING (900) gives 5 and SEVERE (1000) gives 6.
         */
        fun toAndroidLogPriority(level: Level): Int {
            val value = level.intValue()
            return when {
                value < 800 -> if (value < 500) 2 /* Log.VERBOSE */ else 3 /* Log.DEBUG */
                value < 900 -> 4 /* Log.INFO */
                value < 1000 -> 5 /* Log.WARN */
                else -> 6 /* Log.ERROR */
            }
        }
    }
}
