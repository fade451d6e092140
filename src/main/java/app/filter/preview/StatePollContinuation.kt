package app.filter.preview

suspend fun ResultPreviewViewModel.sendNavigation() {
    // Suspends while navigationChannel cannot take the signal, so the caller may wait here.
    navigationChannel.send(Unit)
}
