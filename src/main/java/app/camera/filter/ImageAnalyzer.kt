/*
 * Runs on each camera frame and feeds face data to the current effect. A TiltEffect gets an
 * eye-tilt value, a FaceEffect gets face bounds and scale, and no effect or any other effect skips
 * the frame. Detection goes through the fragment's face-mesh holder, and exceptions are only
 * printed, so one failing frame does not stop later frames.
 */
package app.camera.filter

import android.media.Image

import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

import effect.TiltEffect
import face.FaceEffect

class ImageAnalyzer (private val surface: CameraPreviewFragment) : FrameProcessor {

    override fun process(data: Frame) {
        val targetDetector = surface.cameraOwner ?: return

        val isFace = targetDetector is TiltEffect
        val shouldDetectFace = targetDetector is FaceEffect

        if (!isFace && !shouldDetectFace) return

        // An inactive TiltEffect skips detection entirely.
        if (isFace && !(targetDetector as TiltEffect).active) return

        try {
            val rawView = surface.faceMeshHolder.value

            if (isFace) {
                val image: Image = data.getData()
                val results = rawView.detectEyeTilt(
                    image,
                    surface.recordHolder.value.getCameraImageRotation(surface.binding.cameraView.facing)
                )

                // The tilt direction is inverted for the back camera
                val rotation = if (surface.binding.cameraView.facing == Facing.BACK) {
                    -(results ?: 0f)
                } else {
                    // With the back camera a tilt of 0.2 becomes -0.2 and null becomes -0. With
                    // the front camera the value, null included, passes through unchanged.
                    results
                }

                (targetDetector as TiltEffect).setTilt(rotation)
                return
            }

            val facing = surface.binding.cameraView.facing
            // When no face rect is found, the frame ends without touching the effect.
            val result = rawView
                .detectFaceRect(data, surface.binding.cameraContainer, facing == Facing.FRONT) ?: return
            (targetDetector as FaceEffect).setFaceBounds(result.first, facing)
            targetDetector.setFaceScale(result.second)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
