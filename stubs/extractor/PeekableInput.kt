/* Stand-in for Media3's ExtractorInput (peeking). */
package extractor

interface PeekableInput {
    /**
     * This is settable here, but ExtractorInput only reads it and rewinds through
     * resetPeekPosition.
     */
    var peekPosition: Long
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}
