// Stand-in for the Chartboost SDK's success and failure event logger of clicks.
package app.ads2

interface LoggingEventTracker {
    fun reportSuccess(message: String)

    fun reportFailure(message: String)
}
