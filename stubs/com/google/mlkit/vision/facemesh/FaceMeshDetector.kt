// Stand-in for ML Kit face mesh detection (com.google.mlkit:face-mesh-detection, not served; it
// runs an on-device model): the detector reports the faces it has been told of.
package com.google.mlkit.vision.facemesh

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.PointF3D

class FaceMeshPoint(val index: Int, val position: PointF3D)

class FaceMesh(val boundingBox: Rect, val allPoints: List<FaceMeshPoint>)

class FaceMeshDetector : java.io.Closeable {
    /** The faces that the frames show. */
    var faces: List<FaceMesh> = emptyList()

    fun process(image: InputImage): Task<List<FaceMesh>> = Tasks.forResult(faces)

    override fun close() {
        faces = emptyList()
    }
}

/** Hands out face mesh detectors. */
object FaceMeshDetection {
    @JvmStatic
    fun getClient() = FaceMeshDetector()
}
