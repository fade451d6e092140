/*
 * Pairs an optional host with its progress, a main dispatcher and a job slot that starts empty.
 */
package app.ads2

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VideoSession(val host: VideoHost?, val progress: VideoProgress) {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
    var job: Job? = null
}
