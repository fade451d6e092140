/* Stand-in for Media3's parser exception (renamed media.AdMarkupParser) and its MIME type helper. */
package media

open class AdMarkupParser(message: String? = null) : java.io.IOException(message)

object MimeTypes {
    @JvmStatic fun isImage(mimeType: String?) = mimeType?.startsWith("image/") == true
}
