/*
 * Stand-ins for pieces in the package app.ads3 that ServiceAdapter names: Lottie's network cache
 * (the name also carries a Dagger instance factory's instance) and file extensions, and an ad
 * SDK's keyed value holder. The cache writes fetched animations under the app's cache directory
 * (lottie_network_cache), first as .temp files.
 */
package app.ads3

import android.content.Context
import java.io.File
import java.io.InputStream

enum class FileExtension(val extension: String) { JSON(".json"), ZIP(".zip"), GZIP(".gz") }

class NetworkCache(private val context: Context?, @JvmField val instance: Any? = context) {
    fun parentDir(): File {
        val dir = File(checkNotNull(context).cacheDir, "lottie_network_cache")
        if (!dir.isDirectory) dir.mkdirs()
        return dir
    }

    fun writeTempCacheFile(url: String?, stream: InputStream?, extension: FileExtension): File {
        val file = File(parentDir(), filenameForUrl(url, extension, true))
        file.outputStream().use { out -> stream?.copyTo(out) }
        return file
    }

    companion object {
        @JvmStatic
        fun filenameForUrl(url: String?, extension: FileExtension, isTemp: Boolean): String =
            "lottie_cache_" + url.orEmpty().replace("\\W+".toRegex(), "") + (if (isTemp) extension.extension + ".temp" else extension.extension)
    }
}

class ValueHolder(@JvmField val owner: Any?, @JvmField val key: Any?, @JvmField val value: Any?)
