// Stand-in for the Chartboost SDK's static log helper.
package logging

import android.util.Log

object LogUtils {
    @JvmStatic fun logError(message: String, tag: String?, e: Throwable?) { Log.e(tag, message, e) }

    @JvmStatic fun logWarning(message: String, tag: String?, e: Throwable?) { Log.w(tag, message, e) }
}
