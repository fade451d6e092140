/*
 * Stand-ins for CameraView's camera engines under the renamed package app.camera.engine, as the
 * copied engine tasks (app.concurrent.DispatchRunnable kinds 22 to 27) drive them: apply a value to
 * the camera parameters or the request builder (true when it changed), push the request, destroy
 * the engine, and hand an error to the callbacks. Nothing opens a camera here.
 */
package app.camera.engine

import android.hardware.Camera
import android.hardware.camera2.CaptureRequest
import app.camera.options.ExposureParameters
import app.camera.options.FlashParameters
import app.camera.options.ZoomParameters
import app.dispatch3.CameraException
import app.dispatch3.CameraLog

open class CameraController(@JvmField val callbacks: Callbacks) {
    fun interface Callbacks {
        fun dispatchError(exception: CameraException)
    }

    var destroyed = false

    fun destroy(delay: Int, unrecoverably: Boolean) {
        destroyed = true
    }

    companion object {
        @JvmField val LOG = CameraLog.create("CameraEngine")
    }
}

class Camera1Controller(callbacks: Callbacks, @JvmField val camera: Camera) : CameraController(callbacks) {
    fun applyExposure(parameters: Camera.Parameters, value: ExposureParameters): Boolean {
        parameters.exposureCompensation = value.value.toInt()
        return true
    }

    fun applyZoom(parameters: Camera.Parameters, value: ZoomParameters): Boolean {
        if (!parameters.isZoomSupported) return false
        parameters.zoom = (value.value * parameters.maxZoom).toInt()
        return true
    }

    fun applyFlash(parameters: Camera.Parameters, value: FlashParameters): Boolean = false
}

class Camera2Controller(callbacks: Callbacks, @JvmField val requestBuilder: CaptureRequest.Builder?) : CameraController(callbacks) {
    var requests = 0

    fun applyZoom(builder: CaptureRequest.Builder?, value: ZoomParameters): Boolean = builder != null

    fun applyFlash(builder: CaptureRequest.Builder?, value: FlashParameters): Boolean = builder != null

    fun updateRequest(force: Boolean) {
        requests++
    }
}

class ModelCloseTask(
    @JvmField val handle: Any?,
    @JvmField val callback: Any?,
    @JvmField val event: Any?,
    @JvmField val name: String?,
) : Runnable {
    override fun run() {}
}
