/* Stand-in for the Chartboost SDK's crash handler: hands every uncaught exception to the previous handler. */
package app.ads2

class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        previous?.uncaughtException(t, e)
    }
}
