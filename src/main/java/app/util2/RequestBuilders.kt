package app.util2

import app.collect.ImmutableMaps
import app.download.DownloadRequestBuilder
import app.download.Response
import app.lazyannotations.LazyAnnotations
import app.lazyjava.AnnotationContext
import app.javastructure.AnnotationsOwner
import app.manifest.CancellationToken
import app.manifest.RequestSpec
import app.uri.UriResolver

fun buildRequest(
    request: RequestSpec,
    baseUrl: String,
    token: CancellationToken,
    flags: Int,
): Response {
    return DownloadRequestBuilder().apply {
        // The URI uses the given baseUrl, while the fallback key always uses baseUrls[0], so the
        // key does not change between base URLs.
        uri = UriResolver.resolve(baseUrl, token.referenceUri)
        position = token.start
        length = token.length
        // Without a cache key the resolved URL of the first base URL is used.
        key = request.cacheKey
            ?: UriResolver.resolve(request.baseUrls[0].url, token.referenceUri).toString()
        this.flags = flags
        headers = ImmutableMaps.EMPTY
    }.build()
}

fun AnnotationContext.createLazyAnnotations(
    annotationsOwner: AnnotationsOwner,
): LazyAnnotations {
    return LazyAnnotations(this, annotationsOwner, false)
}
