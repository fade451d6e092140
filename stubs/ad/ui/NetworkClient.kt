/* Stand-in for myTarget's disk cache of ad images and videos: one file per URL in the app's cache directory. */
package ad.ui

import android.content.Context
import java.io.File
import java.io.InputStream

class NetworkClient(private val dir: File) {
    fun prepare() {
        dir.mkdirs()
    }

    fun getFile(url: String, extension: String) = File(dir, Integer.toHexString(url.hashCode()) + extension)

    fun saveVideo(input: InputStream, url: String): File? = save(input, getFile(url, ".mp4"))

    fun save(input: InputStream, file: File): File? = try {
        prepare()
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        file
    } catch (e: Exception) {
        file.delete()
        null
    }

    companion object {
        @JvmStatic
        fun obtain(context: Context): NetworkClient? = NetworkClient(File(context.cacheDir, "mytargetcache"))
    }
}
