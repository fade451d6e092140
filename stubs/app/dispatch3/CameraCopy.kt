/*
 * Stand-ins for CameraView pieces under the renamed package app.dispatch3, as the copied camera
 * callbacks (MultiHandler kind 0, app.concurrent.DispatchRunnable kinds 11 to 15) use them: the
 * logger (CameraLog, also named CameraLogger), the exception with its reason, the video result and
 * the layout request task.
 */
package app.dispatch3

import android.util.Log
import java.io.File

class CameraLog private constructor(private val tag: String) {
    fun log(level: Int, vararg data: Any?) {
        Log.println(Log.VERBOSE + level, tag, data.joinToString(" "))
    }

    companion object {
        @JvmStatic fun create(tag: String) = CameraLog(tag)
    }
}

typealias CameraLogger = CameraLog

open class CameraException(@JvmField val reason: Int, cause: Throwable? = null) : RuntimeException(cause)

class VideoResult(@JvmField val success: Boolean) {
    @JvmField var file: File? = null
    @JvmField var isSnapshot = false
    @JvmField var location: android.location.Location? = null
    @JvmField var videoCodec = 0
    @JvmField var videoBitRate = 0
    @JvmField var audioBitRate = 0
    @JvmField var audio = 0
    @JvmField var maxSize = 0L
    @JvmField var maxDuration = 0
}

class CallbackRunnable(@JvmField val target: Any?, private val kind: Int, private val flag: Byte) : Runnable {
    override fun run() {
        (target as? android.view.View)?.requestLayout()
    }
}
