/* Stand-in for WorkManager's foreground-info future as the copied worker task sets it. */
package app.work

import androidx.work.ForegroundInfo

interface ForegroundSetter {
    fun setInfo(info: ForegroundInfo)
    fun setError(error: Throwable)
}
