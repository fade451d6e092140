/* Stand-in for CameraView's frame processor as its copied dispatch (DispatchRunnable kind 11) calls it. */
package app.camera.filter

import app.frame.FrameHolder

fun interface FrameProcessor {
    fun analyze(frame: FrameHolder)
}
