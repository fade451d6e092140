package listeners

/** Runs on the main thread once the ads config has been read and saved (app.util.DispatchRunnable 13). */
class ConfigListener(private val onLoaded: () -> Unit) : Runnable {
    override fun run() = onLoaded()
}
