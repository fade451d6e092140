/*
 * Provides an Executor that either serialises tasks or forwards them with failure reporting. In
 * the queuing kinds, execute wraps each task so that scheduleNext pulls the next one when it ends.
 * Only one wrapped task is with the delegate at a time, and active is non-null while one is in
 * flight. The forwarding kind reuses the same fields to hold a cancellation token, a cancellation
 * source and a completion task.
 */
package app.serial

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.work.impl.utils.taskexecutor.SerialExecutor as WorkSerialExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Runs queued tasks one after another on a delegate executor. Kind 1 instead forwards
 * each task directly and reports a rejected task to the cancellation source or task.
 */
class SerialExecutor : Executor {
    /**
     * kind picks the behaviour: 0 queues onto an Executor, 1 forwards directly, 2 queues onto a
     * WorkSerialExecutor, 3 queues onto an ExecutorService. The meaning of the fields below depends on
     * it.
     */
    val kind: Int
    /**
     * For kind 1, lock, queue and active hold the completion task, the token and the cancellation
     * source instead of a lock, deque and running task.
     */
    val lock: Any
    val queue: Any
    val delegate: Executor
    var active: Any? = null

    constructor(
        delegate: Executor,
        cancellationToken: CancellationToken,
        cancelSource: CancellationTokenSource,
        tcs: TaskCompletionSource<*>
    ) {
        kind = 1
        this.delegate = delegate
        queue = cancellationToken
        active = cancelSource
        lock = tcs
    }

    /**
     * Runs under the lock: it polls the next wrapped task into active and submits it; an empty
     * queue leaves active null, so the next execute restarts the chain.
     */
    fun scheduleNext() {
        when (kind) {
            0 -> synchronized(lock) {
                val next = (queue as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
            2 -> synchronized(lock) {
                val next = (queue as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    (delegate as WorkSerialExecutor).execute(next)
                }
            }
            else -> synchronized(lock) {
                val next = (queue as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    (delegate as ExecutorService).execute(next)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (kind) {
            0 -> synchronized(lock) {
                (queue as ArrayDeque<Runnable>).offer(Runnable {
                    // The finally calls scheduleNext even when the task throws, so one failure
                    // does not stall the queue. Example: A is added while idle and starts; B,
                    // added while A runs, waits because active is set; when A ends, B is polled
                    // and submitted; after B the poll returns null and active becomes null.
                    try {
                        runnable.run()
                    } finally {
                        scheduleNext()
                    }
                })

                if (active == null) {
                    scheduleNext()
                }
            }
            // If the delegate throws a RuntimeException such as a rejection, a cancelled token
            // cancels the source, otherwise the completion task fails with that exception; either
            // way the exception is rethrown.
            1 -> {
                try {
                    delegate.execute(runnable)
                } catch (e: RuntimeException) {
                    if ((queue as CancellationToken).isCancellationRequested) {
                        (active as CancellationTokenSource).cancel()
                    } else {
                        (lock as TaskCompletionSource<*>).setException(e)
                    }
                    throw e
                }
            }
            2 -> synchronized(lock) {
                (queue as ArrayDeque<Runnable>).add(Runnable {
                    try {
                        runnable.run()
                    } finally {
                        scheduleNext()
                    }
                })

                if (active == null) {
                    scheduleNext()
                }
            }
            else -> synchronized(lock) {
                (queue as ArrayDeque<Runnable>).add(Runnable {
                    try {
                        runnable.run()
                    } finally {
                        scheduleNext()
                    }
                })

                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }

    constructor(delegate: Executor) {
        kind = 0
        this.delegate = delegate
        queue = ArrayDeque<Runnable>()
        lock = Any()
    }

    constructor(delegate: ExecutorService) {
        kind = 3
        this.delegate = delegate
        queue = ArrayDeque<Runnable>()
        lock = Any()
    }

    constructor(delegate: WorkSerialExecutor) {
        kind = 2
        lock = Any()
        queue = ArrayDeque<Runnable>()
        this.delegate = delegate
    }
}
