/* Stand-in for the myTarget SDK's debug logger under the renamed name Logger2 (app.util2): writes to the log. */
package app.util2

import android.util.Log

object Logger2 {
    @JvmStatic fun log(tag: String?, message: String?) {
        Log.d(tag ?: "myTarget", message ?: "")
    }

    @JvmStatic fun debug(tag: String?, message: String?) = log(tag, message)
    @JvmStatic fun error(message: String?, tag: String?, e: Throwable?) = log(tag, message + e)
    @JvmStatic fun logError(message: String?, tag: String?, e: Throwable?) = log(tag, message + e)

    @JvmStatic fun error(tag: String?, message: String?) = log(tag, message)

    @JvmStatic fun logError(tag: String?, message: String?) = log(tag, message)

    @JvmStatic fun warning(tag: String?, message: String?) = log(tag, message)

    @JvmStatic fun log(message: String?) = log(null, message)

    @JvmStatic fun warn(message: String?) = log(null, message)
}
