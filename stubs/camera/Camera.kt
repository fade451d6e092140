/*
 * Stand-ins for CameraView's camera engines and one of their actions under the renamed package
 * camera, as app.util.DispatchRunnable kind 9 and app.dispatch.DispatchRunnable kinds 12 to 16 use
 * them: the engine state and settings, the video snapshot, the flash on the repeating request,
 * the facing and the errors. Nothing opens a camera here.
 */
package camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.location.Location
import app.dispatch3.CameraException
import app.dispatch3.CameraLog
import app.dispatch3.VideoResult
import controls.FlashMode
import controls.LensFacing
import orchestration.JobOrchestrator
import sizing.Proportion
import sizing.SizedItem
import steps.Step

/**
 * Mimics CameraView's engines without opening a camera; several actions merely count calls or
 * store their argument instead of driving a device.
 */
open class CameraController {
    class VideoRecorder {
        @JvmField val stateLock = Any()
        @JvmField var state = 0
    }

    @JvmField var facing: LensFacing = LensFacing.BACK
    @JvmField var videoRecorder: VideoRecorder? = null
    @JvmField var location: Location? = null
    @JvmField var videoCodec = 0
    @JvmField var videoBitRate = 0
    @JvmField var audioBitRate = 0
    @JvmField var audio = 0
    @JvmField var videoMaxSize = 0L
    @JvmField var videoMaxDuration = 0
    var restarts = 0
    var snapshot: VideoResult? = null

    open fun collectCameraInfo(facing: LensFacing): Boolean = false

    fun restart() {
        restarts++
    }

    /**
     * Always gives 0 by 0 here, unlike CameraView, which computes the uncropped snapshot size.
     */
    fun getUncroppedSnapshotSize(reference: Int) = SizedItem(0, 0)

    fun onTakeVideoSnapshot(result: VideoResult, ratio: Proportion) {
        snapshot = result
    }

    companion object {
        @JvmField val LOG = CameraLog.create("CameraEngine")

        @JvmStatic fun dispatchError(engine: CameraController, error: Throwable, fromExceptionHandler: Boolean) {}
    }
}

open class Camera2Controller(@JvmField val session: CameraCaptureSession, @JvmField val repeatingBuilder: CaptureRequest.Builder) :
    CameraController() {
    @JvmField val stateOrchestrator = JobOrchestrator.StateHolder(orchestration.EngineState.OFF)
    @JvmField var flash = FlashMode.OFF
    var repeatingRequests = 0

    /**
     * Ignores the builder and only reports whether the flash changed; CameraView's version sets
     * the flash mode on the builder.
     */
    fun applyFlash(builder: CaptureRequest.Builder, oldFlash: FlashMode): Boolean = flash != oldFlash

    fun applyRepeatingRequestBuilder(checkStarted: Boolean) {
        repeatingRequests++
    }

    companion object {
        @JvmStatic fun createCameraException(error: CameraAccessException): Throwable = CameraException(1, error)
    }
}

class AdUnit2(@JvmField val engine: Camera2Controller, private val kind: Int) : Step {
    override fun run(engine: Any?) {}
}

/* CameraView's orchestrator job and the orchestrator (app.ads3.ServiceAdapter's job completion). */
class Job(@JvmField val name: String, @JvmField val dispatchExceptions: Boolean) {
    @JvmField val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
}

class Orchestrator(@JvmField val callback: JobOrchestrator.Callback) {
    @JvmField val lock = Any()
    val jobs = ArrayList<Job>()

    companion object {
        @JvmField val LOG = CameraLog.create("CameraOrchestrator")

        @JvmStatic fun remove(orchestrator: Orchestrator, job: Job) {
            orchestrator.jobs.remove(job)
        }
    }
}
