/* Stand-ins for Glide's image header reader and its end-of-data error (renamed package headers). */
package headers

class EndOfDataException : java.io.IOException("Unexpectedly reached end of a file")

interface ByteReader {
    fun getUInt8(): Short
    fun getUInt16(): Int
    fun read(byteCount: Int, buffer: ByteArray?): Int
    fun skip(total: Long): Long
}
