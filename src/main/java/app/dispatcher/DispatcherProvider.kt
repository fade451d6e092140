package app.dispatcher

import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers a view model runs its work on (the preview page's view model is given it). */
class DispatcherProvider {
    val io = Dispatchers.IO
}
