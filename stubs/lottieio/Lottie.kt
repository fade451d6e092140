/*
 * Stand-ins for Lottie's composition factory and result under the renamed package lottieio: a JSON
 * or zipped animation is parsed by the real LottieCompositionFactory.
 */
package lottieio

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import java.io.InputStream
import java.util.zip.ZipInputStream

class LoadResult(@JvmField val value: Any?, @JvmField val exception: Throwable?)

object CompositionFactory {
    @JvmStatic fun fromJsonStream(stream: InputStream?, cacheKey: String?): LoadResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).let { LoadResult(it.value, it.exception) }

    @JvmStatic fun fromZipStream(context: Context?, stream: ZipInputStream, cacheKey: String?): LoadResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey).let { LoadResult(it.value, it.exception) }
}
