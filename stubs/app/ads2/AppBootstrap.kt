/* Stand-in for the Chartboost SDK's static helpers (network check, error log). */
package app.ads2

import android.content.Context
import android.util.Log

/**
 * isOnline reports true for any context, so no connectivity is checked; the log helpers pass
 * straight to android.util.Log.
 */
object AppBootstrap {
    @JvmStatic fun isOnline(context: Context?): Boolean = true
    @JvmStatic fun logError(tag: String, message: String) { Log.e(tag, message) }
    @JvmStatic fun log(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun logDebug(tag: String?, message: String) { Log.d(tag, message) }
    @JvmStatic fun logInfo(tag: String?, message: String) { Log.i(tag, message) }
    @JvmStatic fun logWarning(tag: String?, message: String) { Log.w(tag, message) }
    @JvmStatic fun warn(tag: String?, message: String) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String?, message: String) { Log.e(tag, message) }
    @JvmStatic fun logException(message: String, e: Throwable) { Log.e("OMSDK", message, e) }
    @JvmStatic fun ensureActive(session: OMSession) { OmUtils.checkSession(session) }
    @JvmStatic fun toJsonList(array: org.json.JSONArray): ArrayList<org.json.JSONObject> =
        ArrayList((0 until array.length()).map { array.getJSONObject(it) })
    @JvmField var uiModeManager: android.app.UiModeManager? = null
    @JvmField var deviceTypeCode = 2
}
