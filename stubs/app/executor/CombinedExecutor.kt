/* Stand-in for ML Kit's single-thread task executor: the thread running its task, and its release. */
package app.executor

import java.util.concurrent.atomic.AtomicReference

class CombinedExecutor {
    @JvmField val runningThread = AtomicReference<Thread?>()
    var releases = 0

    fun release() {
        releases++
    }
}
