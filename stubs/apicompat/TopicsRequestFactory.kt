// Stand-in for the privacy-sandbox library's outlined request-builder helper: a platform
// GetTopicsRequest builder, left at the platform's defaults.
package apicompat

import android.adservices.topics.GetTopicsRequest

object TopicsRequestFactory {
    fun createBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()

    fun applyDefaults(builder: GetTopicsRequest.Builder): GetTopicsRequest.Builder = builder
}
