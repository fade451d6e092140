// Stand-in for the ad SDK's failure log helper.
package logging

import android.util.Log

object ClickPreferenceUtil {
    @JvmStatic fun logFailure(message: String, tag: String, e: Exception) {
        Log.e(tag, message + e)
    }

    @JvmStatic fun logError(message: String, tag: String?, e: Throwable?) { Log.e(tag, message, e) }

    /** R8's hash of an unboxed enum value (UrlArgs reaches it under another import path). */
    @JvmStatic fun hashCode(value: Int): Int = value
}
