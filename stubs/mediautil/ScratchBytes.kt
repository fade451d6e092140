/* Stand-in for Media3's ParsableByteArray (the reads the ID3 peek uses). */
package mediautil

class ScratchBytes(size: Int) {
    @JvmField val data = ByteArray(size)
    private var position = 0

    /**
     * No bounds check here, unlike Media3, which throws past the limit.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun next() = data[position++].toInt() and 0xFF

    fun readUInt24(): Int = (next() shl 16) or (next() shl 8) or next()

    fun readSynchsafeInt(): Int = (next() shl 21) or (next() shl 14) or (next() shl 7) or next()
}
