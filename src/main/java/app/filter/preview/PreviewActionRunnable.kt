/*
 * Runs one of two result preview actions picked by the action code: 0 opens a discard dialog and
 * logs the back click, and any other value navigates to the camera preview.
 */
package app.filter.preview

import android.os.Bundle
import app.filter.ui.DiscardDialogFragment
import app.fragment.logEvent
import app.fragment.navigateWithConfig
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment

internal class PreviewActionRunnable(
    private val fragment: ResultPreviewFragment,
    private val action: Int,
) : Runnable {
    override fun run() {
        if (action == 0) {
            val dialog = DiscardDialogFragment()
            dialog.show(fragment.childFragmentManager, dialog.tag)
            fragment.logEvent("click_back_preview_result", null)
            return
        }
        // The adapter's value goes into the filterId argument, and PreviewConfigBlock(1) supplies
        // fade animations for all four transitions.
        val filterId = fragment.resultAdapter.value
        val args = Bundle()
        args.putString("filterId", filterId)
        fragment.navigateWithConfig(
            destinationId = R.id.cameraPreviewFragment,
            args = args,
            animConfig = PreviewConfigBlock(1),
        )
    }
}
