/* Stand-ins for CameraView's flash mode and lens facing (renamed package controls). */
package controls

enum class FlashMode { OFF, ON, AUTO, TORCH }

enum class LensFacing { BACK, FRONT }
