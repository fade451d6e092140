/*
 * Stand-in for CameraView's preview frame (renamed app.frame.FrameHolder; app.image.FrameHolder is
 * the same): its time, and the hold that acquire and release count.
 */
package app.frame

class FrameHolder(@JvmField val timestamp: Long) {
    var holds = 0

    val time: Long get() = timestamp

    fun acquire() {
        holds++
    }

    fun release() {
        holds--
    }

    fun assertValid() = check(holds >= 0) { "You should not access a released frame." }
}
