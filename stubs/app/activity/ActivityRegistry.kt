// Stand-in for androidx.activity's result registry internals as DispatchTask modes 5 and 6 reach them.
package app.activity

import android.content.Intent
import app.result.CallbackEntry

class ActivityRegistry {
    @JvmField val keysByRequestCode = HashMap<Int, String>()
    @JvmField val callbacksByKey = HashMap<String, CallbackEntry?>()
    @JvmField val cachedResults = HashMap<String, Any?>()
    @JvmField val pendingResults = HashMap<String, Any?>()
    @JvmField val launchedKeys = HashSet<String>()

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
