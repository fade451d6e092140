/*
 * Builds the list of other filters on Dispatchers.Default, waits 300 ms, then publishes it to
 * _uiState.
 */
package app.filter.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ResultPreviewViewModel.loadPreviews() {

    val list = withContext(Dispatchers.Default) { excludeCurrentPreviews() }

    delay(300)

    _uiState.value = list

}
