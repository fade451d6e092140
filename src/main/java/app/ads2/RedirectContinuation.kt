/*
 * Resolves a URL through the handler's service and logs whether that worked, then loads a URL with
 * the given click preference in either case.
 */
package app.ads2

internal suspend fun RedirectHandler.followRedirect(
    url: String,
    logger: LoggingEventTracker,
    cacheParameters: Int
) {
    val resolveResult = service.resolve(10, url)
    val exception = resolveResult.exceptionOrNull()
    if (exception == null) {
        logger.reportSuccess("Redirection successful from $url to ${resolveResult.getOrThrow()}")
    } else {
        logger.reportFailure("Redirection failed for $url: $exception")
    }
    loadUrl(
        UrlArgs(
            url = when {
                resolveResult.isSuccess -> resolveResult.getOrThrow()
                exception is UncontrolledUrlException -> {
                    exception.url
                }
                else -> url
            },
            clickPreference = cacheParameters
        ),
        logger
    )
}
