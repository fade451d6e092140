/*
 * Runs a face mesh detector on camera images and reports the first face's tilt angle, together
 * with its bounding box mapped into a layout's coordinates. Both detection methods block the
 * calling thread on Tasks.await, so they need a background thread. faceDetector must be assigned
 * before either method is called, or they throw IllegalStateException. The tilt comes from
 * computeRollAngle applied to the mesh points with index 130 and 263.
 */
package vision.face

import android.graphics.RectF
import android.media.Image
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import com.otaliastudios.cameraview.frame.Frame
import java.util.concurrent.ExecutionException
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class FaceTiltDetector {
    /**
     * Nothing in this class creates the detector, so the caller has to set it.
     */
    var faceDetector: FaceMeshDetector? = null

    @Throws(ExecutionException::class, InterruptedException::class)
    fun detectEyeTilt(image: Image, rotation: Int): Float? {
        val fromMediaImage = InputImage.fromMediaImage(image, rotation)
        val detector = faceDetector ?: throw IllegalStateException("FaceDetector not initialized")
        val faces = Tasks.await(detector.process(fromMediaImage))
        // When no face is found the result is null, not an angle of zero.
        if (faces.isEmpty()) {
            return null
        }
        val landmarks = faces.first().allPoints
        val leftEye = landmarks.firstOrNull { it.index == 130 }
        val rightEye = landmarks.firstOrNull { it.index == 263 }
        // If either point is missing the result is also null.
        if (leftEye == null || rightEye == null) {
            return null
        }
        return computeRollAngle(leftEye, rightEye)
    }

    companion object {
        // Angle in degrees of the line from the first point to the second
        @JvmStatic
        fun computeRollAngle(left: FaceMeshPoint, right: FaceMeshPoint): Float {
            val fdx = right.position.x - left.position.x
            val fdy = right.position.y - left.position.y
            val fdz = right.position.z - left.position.z
            // atan2(dy, dx) gives a signed angle from -π to π, and multiplying by 180/π converts
            // it to degrees. For example, points (0,0) and (10,10) give 45.
            val pitch = (atan2(fdy, fdx) * 180 / Math.PI).toFloat()
            val yaw = atan2(fdz, sqrt(fdx.pow(2) + fdy.pow(2)))
            return pitch
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun detectFaceRect(frame: Frame, layout: ConstraintLayout, mirror: Boolean): Pair<RectF, Float>? {
        val image = frame.getData<Image>()
        val fixImage = InputImage.fromMediaImage(image, frame.rotationToUser)
        val detector = faceDetector ?: throw IllegalStateException("FaceDetector not initialized")
        val faces = Tasks.await(detector.process(fixImage))
        val tiltAngle0: Boolean = faces.isEmpty()
        if (tiltAngle0) {
            return null
        }
        val face = faces.first()
        val rect = face.boundingBox
        // Width and height swap when the frame is rotated by 90 or 270 degrees
        var rotated = frame.rotationToUser == 90
        if (!rotated) {
            rotated = frame.rotationToUser == 270
        }
        // For example, a 640x480 frame with rotationToUser 90 is treated as 480 wide and 640 high.
        val imgWidth = if (rotated) frame.size.height else frame.size.width
        val imgHeight = if (rotated) frame.size.width else frame.size.height
        // These factors stretch image coordinates onto the layout's current size. A layout that
        // has not been measured yet has size 0 and so gives a zero-size rectangle.
        val scaleX = 1.0f * layout.width / imgWidth
        val scaleY = 1.0f * layout.height / imgHeight
        // Mirroring reflects the box inside the image width, so the edges trade places. For
        // example, 100..200 in a 480-wide image becomes 280..380.
        val correctedLeft = if (mirror) imgWidth - rect.right else rect.left
        val correctedRight = if (mirror) imgWidth - rect.left else rect.right
        // The box grows on all four sides by a tenth of its width before it is scaled.
        val verticalPadding = rect.width() * 0.1f
        val adjustedRect = RectF(
            ((correctedLeft - verticalPadding) * scaleX),
            ((rect.top - verticalPadding) * scaleY),
            ((correctedRight + verticalPadding) * scaleX),
            ((rect.bottom + verticalPadding) * scaleY)
        )
        val landmarks = face.allPoints
        val leftEye = landmarks.firstOrNull { it.index == 130 }
        val rightEye = landmarks.firstOrNull { it.index == 263 }
        // Missing eye points give 0 here rather than null, so the rectangle is still returned.
        val baseCorrection = if (leftEye != null && rightEye != null) {
            computeRollAngle(leftEye, rightEye)
        } else {
            0.0f
        };
        // The angle's sign is flipped along with the mirrored box.
        val angle = if (mirror) -baseCorrection else baseCorrection
        return Pair(adjustedRect, angle)
    }
}
