/* Media3's Util and Log helpers under the renamed names util.Extras and util.LogUtil. */
package util

import android.os.Build
import android.util.Log
import java.time.OffsetDateTime

object Extras {
    @JvmField val sdkInt = Build.VERSION.SDK_INT

    @JvmStatic fun parseXsDateTime(value: String): Long = OffsetDateTime.parse(value).toInstant().toEpochMilli()
}

object LogUtil {
    @JvmStatic fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
