/*
 * Stand-in for Guava's SequentialExecutor state as its copied worker (app.concurrent.DispatchRunnable
 * kind 21) drains it: the task queue, the worker state (1 idle, 2 queuing, 3 queued, 4 running) and
 * the run count.
 */
package app.sequential

import java.util.logging.Logger

class SequentialExecutor {
    @JvmField val queue = java.util.ArrayDeque<Runnable>()
    @JvmField var workerRunningState = 1
    @JvmField var workerRunCount = 0L

    companion object {
        @JvmField val log: Logger = Logger.getLogger(SequentialExecutor::class.java.name)
    }
}
