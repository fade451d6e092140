/*
 * Runs one of several unrelated jobs as a Callable, choosing the job by an integer kind fixed at
 * construction and casting payload to whatever that job expects. The general constructor accepts
 * any kind. The View constructor fixes kind 4 and holds the view only through a WeakReference, so
 * a pending capture does not keep the view alive. call() returns whatever the chosen job produces,
 * such as a drawable, a Base64 snapshot string, a version string, a completed task or an adapter,
 * and null for the cache trim.
 */
package app.dispatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Binder
import android.os.Process
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import androidx.loader.content.a_2
import app.util2.ModelHandle
import cache.JournalCache
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import supply.ResultProvider
import webview.JsReplyProxyAdapter

class DispatchCallable : Callable<Any?> {
    /**
     * Selects the branch in call(); any value outside 0 to 7 falls through to the reply-proxy
     * adapter branch.
     */
    val kind: Int
    val payload: Any?

    constructor(value: Any?, targetType: Int) {
        kind = targetType
        payload = value
    }

    constructor(v: View) {
        kind = 4
        payload = WeakReference(v)
    }

    override fun call(): Any? = when (kind) {
        0 -> with(Resources.getSystem()) {
            // If decoding yields no bitmap, the density step is skipped and the drawable is built
            // around a null bitmap.
            val bitmap = (payload as URL).openStream().use { BitmapFactory.decodeStream(it) }
            bitmap?.density = DisplayMetrics.DENSITY_DEFAULT
            BitmapDrawable(this, bitmap)
        }
        1 -> (payload as FirebaseAnalytics).a.zze()
        2 -> {
            // Holding the cache's monitor excludes any other code that synchronizes on the same
            // cache; a null journal writer skips both the trim and the rebuild check.
            synchronized(payload as JournalCache) {
                if (payload.journalWriter != null) {
                    payload.trimToSize()
                    if (payload.journalRebuildRequired()) {
                        payload.rebuildJournal()
                        payload.redundantOpCount = 0
                    }
                }
            }
            null
        }
        3 -> {
            // Runs the loader's background work; the result is posted whether or not it fails
            val task = payload as a_2<Any?>
            task.g.set(true)
            var result: Any? = null
            try {
                Process.setThreadPriority(10)
                result = task.j.onLoadInBackground()
                Binder.flushPendingCommands()
            } catch (e: Throwable) {
                try {
                    // The flag is set before rethrowing, and the finally block posts result, which
                    // is still null because onLoadInBackground threw.
                    task.f.set(true)
                    throw e
                } finally {
                    task.a(result)
                }
            }
            task.a(result)
            result
        }
        4 -> {
            // If the view was collected or has zero width or height, no bitmap is made and the
            // branch returns an empty string.
            val web = (payload as WeakReference<*>).get() as View?
            if (web != null && web.width != 0 && web.height != 0) {
                // RGB_565 has no alpha and uses two bytes per pixel, so a 1080x1920 view needs
                // about 4 MB.
                val bitmap = Bitmap.createBitmap(web.width, web.height, Bitmap.Config.RGB_565)
                web.draw(Canvas(bitmap))

                val byteArrayOutputStream = ByteArrayOutputStream()
                // Quality 10 on the 0 to 100 JPEG scale keeps the encoded string small at the cost
                // of detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
            } else
                ""
        }
        5 -> LibraryVersion.getInstance().getVersion((payload as ModelHandle).libraryName)
        6 -> (payload as ResultProvider).provide()
        7 -> {
            (payload as Runnable).run()
            // The runnable runs on the calling thread, and an already completed task with a null
            // result is returned afterwards.
            Tasks.forResult(null);
        }
        else -> JsReplyProxyAdapter().apply {
            // Wraps the payload's boundary interface in a new adapter and returns that adapter.
            boundaryInterface = (payload as JsReplyProxyBoundaryInterface)
        }
    }
}
