package app.ads2

import android.util.Log
import kotlinx.coroutines.delay

internal suspend fun DownloadJob.retryDownload(): Unit {
	 val timer = downloadTimer
	 // Waits out whatever is left of the retry interval since the last attempt
	 val remaining = timer.retryIntervalMillis() - (System.currentTimeMillis() - timer.lastAttemptTime)
	 // With a 5000 ms interval and the last attempt 3000 ms ago, this waits 2000 ms.
	 delay(remaining)
	 retryJob = null
	 try {
		 OmUtils.startDownload(this, null, false, 7)
	 } catch (e: IllegalStateException) {
		 // A failure to start is only logged and not rethrown.
		 Log.e(LogTag2.TAG, "Cannot start download", e)
	 }
 }
