package face

import android.graphics.RectF
import com.otaliastudios.cameraview.controls.Facing

/** A card that follows the face: the camera screen hands it each frame's face box and angle. */
interface FaceEffect {
    fun setFaceBounds(bounds: RectF, facing: Facing)

    fun setFaceScale(angle: Float)
}
