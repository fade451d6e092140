package app.filter.preview

import kotlinx.coroutines.CoroutineScope

/** The result screen's start: loads the recommendations (every preview but the current filter's). */
class PreviewListLoader(private val viewModel: ResultPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadPreviews()
}
