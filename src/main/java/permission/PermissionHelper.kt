package permission

/** The guideline's name for the camera and microphone check (Koin gives the one FaceDetector). */
typealias PermissionHelper = app.data.FaceDetector
