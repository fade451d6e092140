/*
 * Computes how many degrees a camera image must be rotated to appear upright by combining the
 * camera sensor's orientation with the display's current rotation. The map filled in init turns
 * Surface rotation constants into degrees for that sum.
 */
package vision.face

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.SparseIntArray
import android.view.Surface
import android.view.WindowManager
import com.otaliastudios.cameraview.controls.Facing

class CameraRotationHelper(val context: Context) {
    val orientationMap = SparseIntArray()

    init {
        orientationMap.append(Surface.ROTATION_0, 0)
        orientationMap.append(Surface.ROTATION_90, 90)
        orientationMap.append(Surface.ROTATION_180, 180)
        orientationMap.append(Surface.ROTATION_270, 270)
    }

    @Throws(CameraAccessException::class)
    fun getCameraImageRotation(cameraFacing: Facing): Int {
        // Facing.BACK maps to camera id "0", and every other facing maps to "1".
        val cameraId = if (cameraFacing == Facing.BACK) "0" else "1"
        val isFrontFacing = cameraFacing == Facing.FRONT

        val deviceRotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.rotation
        val deviceRotationDegrees = orientationMap.get(deviceRotation)

        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val sensorOrientation = cameraCharacteristics.get(
            CameraCharacteristics.SENSOR_ORIENTATION
        )!!
        // Front cameras add the display rotation and back cameras subtract it, with +360 keeping
        // the result non-negative. For example, sensor 90 and display 270 give (90+270)%360 = 0
        // for the front camera and (90-270+360)%360 = 180 for the back camera.
        return if (isFrontFacing) {
            (sensorOrientation + deviceRotationDegrees) % 360
        } else {
            (sensorOrientation - deviceRotationDegrees + 360) % 360
        }
    }
}
