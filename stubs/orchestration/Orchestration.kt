/*
 * Stand-ins for CameraView's camera orchestrator (renamed package orchestration), as the copied job
 * runner (app.dispatch.DispatchRunnable kind 16) uses it: its jobs with their names, schedulers
 * and completion, the engine states, and the lock its job list is kept under.
 */
package orchestration

import app.dispatch3.CameraLog
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable

enum class EngineState { OFF, ENGINE, BIND, PREVIEW }

class OrchestratorJob(
    @JvmField val name: String,
    @JvmField val scheduler: Callable<*>,
    @JvmField val dispatchExceptions: Boolean,
) {
    @JvmField val completion = TaskCompletionSource<Any?>()
}

class JobOrchestrator(@JvmField val callback: Callback) {
    class Callback(@JvmField val engine: Any?)

    @JvmField val lock = Any()
    val jobs = ArrayList<OrchestratorJob>()

    class StateHolder(@JvmField var currentState: EngineState)

    companion object {
        @JvmField val LOG = CameraLog.create("CameraOrchestrator")

        @JvmStatic fun removeJob(orchestrator: JobOrchestrator, job: OrchestratorJob) {
            orchestrator.jobs.remove(job)
        }
    }
}
