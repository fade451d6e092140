// Stand-in for the Chartboost SDK's click url handler: resolves nothing and loads nothing (an error code or null).
package app.ads2

open class RedirectHandler(val service: RedirectService = RedirectService()) {
    open fun resolve(url: String, adType: Int, logger: LoggingEventTracker): Int? = null

    internal open fun loadUrl(args: UrlArgs, logger: LoggingEventTracker) {}
}
