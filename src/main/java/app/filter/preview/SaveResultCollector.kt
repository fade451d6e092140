/*
 * Collects the save result for the preview screen. A null or empty value shows a short snackbar
 * saying the save failed, and any other value runs TaskRunnable(28, fragment, value) through
 * runAfterAdLoad under the key full_save.
 */
package app.filter.preview

import ad.tasks.TaskRunnable
import app.fragment.runAfterAdLoad
import app.fragment.showSnackbar
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import com.google.android.material.snackbar.Snackbar

internal class SaveResultCollector(
    private val fragment: ResultPreviewFragment,
) : suspend (String?) -> Unit {
    override suspend fun invoke(value: String?) {
        if (value.isNullOrEmpty()) {
            showSnackbar(
                fragment.getString(R.string.save_video_failed),
                Snackbar.LENGTH_SHORT,
                fragment.binding.root,
            )
        } else {
            fragment.runAfterAdLoad(
                key = "full_save",
                runnable = TaskRunnable(28, fragment, value)
            )
        }
    }
}
