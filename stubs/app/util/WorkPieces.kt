/*
 * Stand-ins for WorkManager's processor, task executor, work spec id and stop task under the renamed
 * package app.util, as the copied work launcher (MultiHandler kind 26) uses them.
 */
package app.util

class ProcessorHolder {
    val stopped = ArrayList<Pair<WorkSpecRef, Int>>()
}

class WorkSpecRef(@JvmField val id: String)

class TaskExecutorHolder {
    fun execute(task: Runnable) = task.run()
}

class StopWorkTask(
    private val processor: ProcessorHolder,
    private val workSpecId: WorkSpecRef,
    private val stopInForeground: Boolean,
    private val reason: Int,
) : Runnable {
    override fun run() {
        processor.stopped += workSpecId to reason
    }
}
