package app.util2

import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import app.download.DownloadRequestBuilder
import com.google.common.collect.ImmutableMap
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as LazyAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationsOwner

fun buildRequest(
    representation: Representation,
    baseUrl: String,
    rangedUri: RangedUri,
    flags: Int,
): DataSpec {
    // The builder's fields carry the data spec: connectTimeout the position, readTimeout the
    // length, fileName the cache key and retryCount the flags (see DownloadRequestBuilder.buildSpec).
    return DownloadRequestBuilder().apply {
        // The URI uses the given baseUrl, while the fallback key always uses baseUrls[0], so the
        // key does not change between base URLs.
        uri = rangedUri.resolveUri(baseUrl)
        connectTimeout = rangedUri.start
        readTimeout = rangedUri.length
        // Without a cache key the resolved URL of the first base URL is used.
        fileName = representation.cacheKey
            ?: rangedUri.resolveUri(representation.baseUrls[0].url).toString()
        retryCount = flags
        headers = ImmutableMap.of<String, String>()
    }.buildSpec()
}

fun LazyJavaResolverContext.createLazyAnnotations(
    annotationsOwner: AnnotationsOwner,
): LazyAnnotations {
    return LazyAnnotations(this, annotationsOwner, false)
}
