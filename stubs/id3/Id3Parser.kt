/* Stand-in for Media3's Id3Decoder; it decodes no frames here. */
package id3

import androidx.media3.common.Metadata

class Id3Parser(private val filter: FrameFilter?) {
    fun decode(size: Int, data: ByteArray): Metadata? = null
}
