// Stand-in for the ad SDK's download retry timer: the retry interval and the last attempt's time.
package app.ads2

open class DownloadTimer(private val intervalMillis: Long, var lastAttemptTime: Long) {
    fun retryIntervalMillis(): Long = intervalMillis
}
