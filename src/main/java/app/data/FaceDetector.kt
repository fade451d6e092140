package app.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the camera's face detection can run: it needs the camera and the microphone (the guideline and "Try now" ask it). */
class FaceDetector(private val context: Context) {
    val isReady: Boolean
        get() = hasPermissions()

    fun hasPermissions() = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
