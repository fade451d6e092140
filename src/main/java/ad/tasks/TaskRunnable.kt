package ad.tasks

import androidx.core.os.bundleOf
import androidx.media3.common.util.Consumer
import app.fragment.navigateTo
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment

/**
 * One runnable class for several posted tasks; kind picks the task. Kind 25 hands a media-source
 * event to one listener (media.source.MediaSourceEventDispatcher); kind 28 opens the share screen
 * of a saved result (the fragment, the saved path).
 */
class TaskRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            25 -> (first as Consumer<Any>).accept(second as Any)
            28 -> (first as ResultPreviewFragment).run {
                navigateTo(R.id.resultShareFragment, bundleOf("filterId" to resultAdapter.value, "resultPath" to second))
            }
        }
    }
}
