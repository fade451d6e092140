/* Stand-in for Glide's image header Reader. */
package imageheader

interface ByteReader {
    fun readFully(length: Int, output: ByteArray?): Int
    fun readUnsignedByte(): Short
    fun skip(n: Long): Long
    fun readUnsignedShort(): Int
}
