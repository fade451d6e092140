/*
 * Stand-in for kotlinx.coroutines' LimitedDispatcher (renamed app.coroutines.internal.TaskQueue):
 * its queued tasks and the dispatcher its worker is handed back to.
 */
package app.coroutines.internal

class TaskQueue(@JvmField val dispatcher: Dispatcher) : Runnable {
    fun interface Dispatcher {
        fun dispatch(queue: TaskQueue, worker: Runnable)
    }

    private val tasks = ArrayDeque<Runnable>()

    fun add(task: Runnable) = synchronized(tasks) { tasks.addLast(task) }

    fun poll(): Runnable? = synchronized(tasks) { tasks.removeFirstOrNull() }

    override fun run() {
        poll()?.run()
    }
}
