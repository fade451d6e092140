// Stand-in for the SDK's common helpers (log line, application context).
package app.ads2

import android.content.Context
import android.util.Log

object CommonUtils {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun appContext(): Context = AppContextHolder.holder.application!!
}
