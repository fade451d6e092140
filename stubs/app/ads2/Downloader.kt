// Stand-in for the SDK's asset downloader (built from its dependencies, asked to prepare and download).
// A download never goes to the host its URL names: it is fetched from the server base URL setting
// (AppConfig.current.settings, which tests point at a local stand-in server) plus the URL's path; without
// the setting it fails. The listener hears once whether it succeeded.
package app.ads2

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

open class Downloader(vararg val dependencies: Any?) {
    open fun prepare() {}

    open fun download(priority: Int, url: String?, counter: AtomicInteger, listener: Any?, placement: String?) {
        counter.incrementAndGet()
        val done = url != null && fetch(url)
        (listener as? DownloadListener)?.onComplete(done)
    }

    companion object {
        /** GETs the path of [url] from the server setting; true on a 2xx answer. */
        fun fetch(url: String): Boolean {
            val base = AppConfig.current.settings.value as String? ?: return false
            return try {
                val connection = URL(base.trimEnd('/') + URL(URL(base), url).path).openConnection() as HttpURLConnection
                val code = connection.responseCode
                connection.inputStream.use { it.readBytes() }
                connection.disconnect()
                code in 200..299
            } catch (e: Exception) {
                false
            }
        }
    }
}
