/*
 * Stand-ins for library helpers under the renamed package app.util2: ML Kit's model event and type
 * names, Guava's getDone (TaskUtils.awaitResult), the Fyber service-version parser, and Kotlin's
 * failure result (toFailure).
 */
package app.util2

import ad.ui.ServiceVersionResult
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Future
import org.json.JSONObject

enum class ModelEvent { ON_DEVICE_FACE_MESH_CLOSE }

enum class ModelType { TYPE_THICK }

object TaskUtils {
    @JvmStatic fun <T> awaitResult(future: Future<*>): T {
        @Suppress("UNCHECKED_CAST")
        return Futures.getDone(future) as T
    }
}

object VersionParser {
    @JvmStatic fun parse(json: JSONObject): ServiceVersionResult? =
        json.optString("version").takeIf { it.isNotEmpty() }?.let { ServiceVersionResult(true, it, 0) }
}

fun toFailure(cause: Throwable): Any = Result.failure<Any?>(cause)
