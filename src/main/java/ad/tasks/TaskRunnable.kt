package ad.tasks

import androidx.media3.common.util.Consumer

/**
 * One runnable class for several posted tasks; kind picks the task. Kind 25 hands a media-source
 * event to one listener (media.source.MediaSourceEventDispatcher).
 */
class TaskRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            25 -> (first as Consumer<Any>).accept(second as Any)
        }
    }
}
