package app.filter.preview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ResultPreviewViewModel.sendNavigation() {
    // Suspends while navigationChannel cannot take the signal, so the caller may wait here.
    _navigation.send(Unit)
}

/** Discard and record again: the screen hears it on navigation and goes back to the camera. */
fun ResultPreviewViewModel.replay() {
    viewModelScope.launch { sendNavigation() }
}
