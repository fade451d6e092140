// Stand-in for the Chartboost SDK's log helpers and the OM SDK's argument checks.
package app.ads2

import android.util.Log

/**
 * Checks throw IllegalArgumentException on null or empty input, and checkSession throws for a
 * finished session; resizeSurface and startDownload do nothing.
 */
object OmUtils {
    @JvmStatic fun log(tag: String?, message: String) { Log.d(tag, message) }

    @JvmStatic fun logError(tag: String?, message: String) { Log.e(tag, message) }

    @JvmStatic fun warn(tag: String?, message: String) { Log.w(tag, message) }

    @JvmStatic fun requireNotNull(value: Any?, message: String) {
        if (value == null) throw IllegalArgumentException(message)
    }

    @JvmStatic fun requireNotEmpty(value: String?, message: String) {
        if (value.isNullOrEmpty()) throw IllegalArgumentException(message)
    }

    @JvmStatic fun toJsonObject(entries: Array<app.common.MessageQueue>): org.json.JSONObject {
        val json = org.json.JSONObject()
        for (entry in entries) json.put(entry.key, entry.value)
        return json
    }

    @JvmStatic fun resizeSurface(view: android.view.SurfaceView?, videoWidth: Int, videoHeight: Int, width: Int, height: Int) {}

    @JvmStatic fun startDownload(job: DownloadJob, asset: Any?, force: Boolean, mask: Int) {}

    @JvmStatic fun checkSession(session: OMSession) {
        if (session.finished) throw IllegalStateException("AdSession is finished")
    }
}
