// Stand-in for the ad SDK's video download job: its retry timer and pending retry.
package app.ads2

import kotlinx.coroutines.Job

open class DownloadJob(val downloadTimer: DownloadTimer) {
    var retryJob: Job? = null
}
