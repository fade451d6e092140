/* Stand-in for myTarget's image request: its result, and saving a fetched image to the disk cache. */
package ad.ui

import android.graphics.BitmapFactory
import java.io.InputStream

class ImageRequest {
    @JvmField val result = Result()

    fun saveToCache(cache: NetworkClient, input: InputStream, url: String) {
        val file = cache.save(input, cache.getFile(url, ".img"))
        result.data = file?.let { BitmapFactory.decodeFile(it.absolutePath) }
    }

    class Result {
        @JvmField var data: Any? = null
        @JvmField var statusCode = 0
        @JvmField var success = true
        @JvmField var errorMessage: String? = null
    }
}
