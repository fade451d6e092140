/* Stand-in for Media3's Log. */
package mediautil

import android.util.Log

object UriUtils {
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
