/* Stand-in for Media3's Util (its SDK level). */
package mediautil

import android.os.Build

object Platform {
    @JvmField val sdkInt = Build.VERSION.SDK_INT
}
