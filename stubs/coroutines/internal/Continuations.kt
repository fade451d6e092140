/*
 * Stand-ins for kotlinx.coroutines' cancellable continuation pieces as the copied tasks
 * (app.concurrent.DispatchRunnable kinds 9, 10, 28) use them, and its handler of uncaught errors
 * (CoroutineLogger; fromExecutor gives the executor's dispatcher).
 */
package coroutines.internal

import app.coroutines.result.ResultValue
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutineCompletion

class CancellableContinuation<T> {
    val attached = ArrayList<Any>()
    var result: Any? = null
    var cancelled: Throwable? = null

    fun attach(completion: CoroutineCompletion) {
        attached += completion
    }

    fun attach(value: ResultValue) {
        attached += value
    }

    fun resumeWith(value: Any?) {
        result = value
    }

    fun cancel(cause: Throwable?) {
        cancelled = cause ?: java.util.concurrent.CancellationException()
    }
}

object CoroutineLogger {
    @JvmStatic fun logUnhandled(context: CoroutineContext, error: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }

    @JvmStatic fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
