/* Stand-in for CameraView's engine error handling (renamed package cameraengine). */
package cameraengine

class CameraEngine {
    val errors = ArrayList<Throwable>()

    companion object {
        @JvmStatic fun handleException(engine: CameraEngine, error: Throwable, fromExceptionHandler: Boolean) {
            engine.errors += error
        }
    }
}
