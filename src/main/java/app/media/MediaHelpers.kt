package app.media

import C0.p_2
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
import com.google.android.gms.internal.mlkit_vision_common.zzp
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.UUID
import java.util.logging.Level
import y0.s_2

public class MediaHelpers(val kind: Int) : Cd.i_2, N0.k_2, O8.q_2, U0.l, Y7.e_2, Y0.q_2, w4.a_2, e6.a_2, i4.o_2 {

    public constructor() : this(27) {
        val staticValue = O_2.c
        val staticInstance = r0_2.g
    }

    public constructor(first: c9.d_2, second: c9.d_2, third: c9.d_2) : this(17) {
        zzp.zzj(first, second, third)
    }

    override fun n(config: Y0.B_2): Unit = throw UnsupportedOperationException()

    override fun endTracks(): Unit = throw UnsupportedOperationException()

    override fun track(id: Int, type: Int): Y0.H_2 = throw UnsupportedOperationException()

    override fun a(): Any? {
        return try {
            d4.f_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun b0() {}

    override fun c(): Long = SystemClock.elapsedRealtime()

    override fun cancelLoad() {}

    override fun construct(): Any? {
        return when (kind) {
            // Only kind 6 yields a fresh list; every other kind gets O8.p_2(true).
            6 -> ArrayList<Any>()
            else -> O8.p_2(true)
        }
    }

    override fun d0(bitmap: Bitmap?, callback: c4.a_2?) {}

    @Synchronized
    fun getCurrentTokenInfo(): com.facebook.internal.k_2 {
        val tokenManager = com.facebook.internal.w_2.a
        val token: com.facebook.internal.t_2 = com.facebook.internal.w_2.b(com.facebook.n_2.b())
            ?: return com.facebook.internal.k_2.d.n()
        return token.e
    }

    override fun g(level: Level, s: String?, e: Throwable?) {
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", "$s\n".plus(Log.getStackTraceString(e)))
    }

    override fun h(level: Level, s: String?) {
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", s)
    }

    // Computes the value once and caches it together with the ready flag.
    override fun load() {
        val lock = V0.b_2.a
        synchronized(lock) {
            val innerLock = V0.b_2.b
            synchronized(innerLock) {
                // Already loaded: return without recomputing. The outer lock makes sure only one
                // thread computes.
                if (V0.b_2.c) return
            }
            // Computed under the outer lock only, so readers holding just the inner lock are not
            // blocked meanwhile.
            val clock = V0.b_2.a()
            synchronized(innerLock) {
                val now = SystemClock.elapsedRealtime()
                // The value is written before the flag, and under the same lock, so a set flag
                // always has its value.
                V0.b_2.d = clock
                V0.b_2.c = true
            }
        }
    }

    public override fun m(p: p_2?): Any {
        val cleanupRegistry = Y8.a_2()
        val key = Y8.k_2(0)
        val referenceQueue = cleanupRegistry.a
        val cleaners = cleanupRegistry.b
        cleaners.add(Y8.l(cleanupRegistry, referenceQueue, cleaners, key))
        val thread = Thread(Q7.c_2(16, referenceQueue, cleaners), "MlKitCleaner")
        // A daemon thread does not keep the process alive; it drains the queue for the registered
        // cleaners.
        thread.isDaemon = true
        thread.start()
        return cleanupRegistry
    }

    override fun s(p: p_2): N0.l {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(p)
            val traceTag = "configureCodec"
            Trace.beginSection(traceTag)
            // The extra flag 8 is passed only with no output surface, codecInfo.h set and s_2.a at
            // least 35; otherwise 0.
            mediaCodec.configure(p.d as MediaFormat?, p.g as Surface?, p.h as MediaCrypto?, if (p.g == null) {
                val codecInfo = p.c as N0.o_2
                if (codecInfo.h && s_2.a >= 35) 8 else 0
            } else 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            return u2.e_2(mediaCodec, p.i as A.c_2?)
        } catch (e: IOException) {
            // Releases the codec on failure so a half-configured instance is not leaked, then
            // rethrows the same exception.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    companion object {
        fun createBackStackEntry(
            context: Context?,
            destination: I1.E_2,
            arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.o_2,
            viewModelStore: I1.w_2?
        ): I1.n_2 {
            val id = UUID.randomUUID().toString()
            return I1.n_2(context, destination, arguments, hostLifecycleState, viewModelStore, id, null)
        }

        fun createCodec(p: p_2): MediaCodec {
            val codecInfo = p.c as N0.o_2
            val name = codecInfo.a
            val traceTag = "createCodec:$name"
            Trace.beginSection(traceTag)
            val mediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return mediaCodec
        }

        fun makeLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Splits a class name into its matching kind prefix and the decimal number that follows it.
        fun parseNumberedClassName(className: String, packageFqName: pc.c_2): Pb.d_2? {
            var kind: Pb.e_2? = null
            for (candidate in Pb.e_2.values()) {
                // Case-sensitive; the first kind in values() order whose package and prefix match
                // wins.
                if (candidate.b == packageFqName && className.startsWith(candidate.c, false)) {
                    kind = candidate
                    break
                }
            }
            if (kind == null) return null
            val numberPart = className.substring(kind.c.length)
            // A bare prefix or any non-digit gives null. With prefix "Foo", "Foo12" gives 12 and
            // "Foo1a" gives null.
            val n = if (numberPart.isEmpty()) null else {
                var result = 0
                for (ch in numberPart) {
                    val digit = ch - '0'
                    if (digit !in 0..9) return null
                    result = result * 10 + digit
                }
                result
            }
            return if (n != null) Pb.d_2(kind, n) else null
        }

        fun toAndroidLogPriority(level: Level): Int {
            val value = level.intValue()
            return when {
                // java.util.logging values: FINE 500 maps to 3 (debug), INFO 800 to 4, WARNING 900
                // to 5, SEVERE 1000 to 6.
                value < 800 -> if (value < 500) 2 /* Log.VERBOSE */ else 3 /* Log.DEBUG */
                value < 900 -> 4 /* Log.INFO */
                value < 1000 -> 5 /* Log.WARN */
                else -> 6 /* Log.ERROR */
            }
        }
    }
}
