/*
 * Stand-in for the myTarget SDK's error logger (app.ads2.ErrorLogger): the message and the error
 * go to the log.
 */
package app.ads2

import android.util.Log

object ErrorLogger {
    @JvmStatic fun join(vararg parts: String): String = parts.joinToString("")

    @JvmStatic fun describe(error: Int): String = "error $error"

    @JvmStatic fun log(error: Throwable?, message: StringBuilder, extra: Any?) {
        Log.d("myTarget", message.append(error?.message ?: "").toString(), error)
    }
}
