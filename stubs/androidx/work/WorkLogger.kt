/*
 * Stand-in for WorkManager's logger under the compiled names that app.dispatch4.TaggedTask uses:
 * d() the logger, a its level (the configuration's minimum), a() debug and b() error, written
 * through androidx.work.Logger.
 */
package androidx.work

import android.util.Log
import androidx.work.impl.WorkManagerImpl

class s_2 private constructor() {
    val a: Int
        get() = if (WorkManagerImpl.isInitialized()) WorkManagerImpl.getInstance()!!.configuration.minimumLoggingLevel else Log.INFO

    fun a(tag: String, message: String) = Logger.get().debug(tag, message)

    fun b(tag: String, message: String) = Logger.get().error(tag, message)

    companion object {
        private val instance = s_2()

        @JvmStatic fun d() = instance
    }
}
