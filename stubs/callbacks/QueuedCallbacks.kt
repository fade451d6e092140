/*
 * Stand-ins for an ad SDK's queued callbacks (kind picks the event) that run the task they wrap;
 * the completion one also hears a finished Google task.
 */
package callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ActionCallback(@JvmField val task: Runnable, private val kind: Int) : Runnable {
    override fun run() = task.run()
}

class CompletionCallback(@JvmField val task: Runnable, private val kind: Int) : Runnable, OnCompleteListener<Any?> {
    override fun run() = task.run()

    override fun onComplete(result: Task<Any?>) = task.run()
}
