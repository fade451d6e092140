/* Stand-in for the ad SDK's media asset: an image or video url, its size, and its file in the disk cache once fetched. */
package admedia

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

open class MediaAsset(@JvmField val url: String) {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var file: File? = null

    fun cachedFile(): File? = file?.takeIf { it.exists() }

    /** The disk cache first, else one GET of the url saved into it; null when the fetch fails. */
    fun fetch(context: Context): File? {
        val dir = File(context.cacheDir, "ad_media").apply { mkdirs() }
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val target = File(dir, name)
        if (!target.exists()) {
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    if (conn.responseCode != 200) return null
                    val part = File(dir, "$name.part")
                    conn.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(target)
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                return null
            }
        }
        file = target
        return target
    }
}
