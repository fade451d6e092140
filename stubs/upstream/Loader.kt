/* Stand-in for Media3's loader: the retry actions and the error a failed load left. */
package upstream

import java.io.IOException
import loaderror.LoadErrorAction

class Loader {
    @JvmField var fatalError: IOException? = null

    fun startLoading(loadable: Loadable, callback: Any?, retryCount: Int): Long = android.os.SystemClock.elapsedRealtime()

    fun maybeThrowError() {
        fatalError?.let { throw it }
    }

    companion object {
        @JvmField val DONT_RETRY = LoadErrorAction(2)
        @JvmField val DONT_RETRY_FATAL = LoadErrorAction(3)
        @JvmField val RETRY = LoadErrorAction(0)
    }
}
