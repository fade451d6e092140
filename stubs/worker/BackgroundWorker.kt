/* Stand-in for CameraView's worker handler: its executor, and tasks posted to it. */
package worker

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BackgroundWorker {
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor()

    fun post(task: Runnable) = executor.execute(task)
}
