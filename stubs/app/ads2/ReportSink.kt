// Stand-in for the ad SDK's success and failure report sink.
package app.ads2

interface ReportSink {
    fun reportSuccess(message: String) {}

    fun reportFailure(message: String) {}
}
