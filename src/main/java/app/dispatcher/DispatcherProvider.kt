package app.dispatcher

/** The coroutine dispatchers a view model runs its work on (the preview page's view model is given it). */
class DispatcherProvider
