package app.loading

/** Whether the ads' loading screen (LoadingActivity, request code 1001) is open. */
object LoadingState {
    var shown = false
}
