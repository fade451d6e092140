// Stand-in for the SDK's load reporter (click tracking and load-failure reports).
package app.ads2

open class Reporter {
    /** Sends the click tracking request (through the server setting, as Downloader fetches). */
    open fun sendClick(url: String, fallbackUrl: String, retry: Boolean, extra: Any?) {
        Downloader.fetch(url)
    }

    open fun report(result: AdLoadResult, placement: String?, reason: String, message: String) {}
}
