/* Stand-in for Media3's MimeTypes (track types). */
package mediacommon

object MimeTypeHelpers {
    @JvmStatic fun trackTypeOf(mimeType: String?): Int = when {
        mimeType == null -> -1
        mimeType.startsWith("audio/") -> 1
        mimeType.startsWith("video/") -> 2
        mimeType.startsWith("text/") -> 3
        else -> -1
    }
    /**
     * Always null in this stub, unlike Media3.
     */
    @JvmStatic fun videoMimeFromCodecs(codecs: String?): String? = null
    @JvmStatic fun audioMimeFromCodecs(codecs: String?): String? = null
}
