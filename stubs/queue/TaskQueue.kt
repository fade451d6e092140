/* Stand-in for an ad SDK's task queue: posted tasks run in order when drained. */
package queue

class TaskQueue {
    private val tasks = ArrayDeque<Runnable>()

    fun post(task: Runnable) {
        tasks.addLast(task)
    }

    fun drain() {
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
    }
}
