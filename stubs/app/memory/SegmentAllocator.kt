// Stand-in for the player's buffer segment allocator (renamed).
package app.memory

class SegmentAllocator(val kind: Int)
