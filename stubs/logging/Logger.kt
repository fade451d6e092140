/* Stand-in for Lottie's logger (renamed package logging): debug lines are dropped, warnings logged. */
package logging

import android.util.Log

object Logger {
    @JvmStatic fun debug() {}

    @JvmStatic fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    @JvmStatic fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
