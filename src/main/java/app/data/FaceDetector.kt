package app.data

import android.content.Context

/** Whether the camera's face detection can run (the guideline screen asks it). */
class FaceDetector(private val context: Context)
