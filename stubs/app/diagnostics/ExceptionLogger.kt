// Stand-in for the Chartboost SDK's exception log helper.
package app.diagnostics

import android.util.Log

object ExceptionLogger {
    @JvmStatic fun log(message: String, tag: String?, e: Throwable?) { Log.e(tag, message, e) }
}
