// Stand-in for the player's buffer load control (renamed; the real one's constructor and checks are not public).
package app.player

import app.memory.SegmentAllocator

class BufferLoadControl(
    val allocator: SegmentAllocator,
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bufferForPlaybackAfterRebufferMs: Int
) {
    companion object {
        fun checkAtLeast(value: Int, min: Int, name: String, minName: String) {
            require(value >= min) { "$name cannot be less than $minName" }
        }
    }
}
