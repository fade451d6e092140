package topics

import apicompat.TopicsRequestFactory
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as SandboxGetTopicsRequest

/** A client to the Topics API to manage recording of topic observations. */
class ObservingTopicsClient
/**
 * Constructs the client for the Topics API to manage recording of observed topics.
 *
 * @param manager A TopicsManager that calls the Topics API.
 * @param behavior Selects how requests are built; 1 passes the request's record-observation flag,
 * any other value builds the default request.
 */(
    manager: TopicsManager,
    val behavior: Int
) : TopicsClient(manager) {
    // Only behavior 1 copies the query's recordObservation flag into the request. Any other value
    // leaves that flag at the factory default.
    override fun buildRequest(request: SandboxGetTopicsRequest): GetTopicsRequest {
        return when (this.behavior) {
            1 -> {
                TopicsRequestFactory.applyDefaults(TopicsRequestFactory.createBuilder())
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }
            else -> super.buildRequest(request)
        }
    }
}
