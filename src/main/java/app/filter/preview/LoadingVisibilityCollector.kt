/*
 * Collects a Boolean flow for the result preview screen, showing the fragment's loading view on
 * true and setting it to GONE on false.
 */
package app.filter.preview

import android.view.View
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment

internal class LoadingVisibilityCollector(
    private val fragment: ResultPreviewFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        fragment.binding.loadingView.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
