/*
 * Wraps the platform TopicsManager behind a suspend call. getTopics turns the Jetpack request into
 * a platform request through buildRequest, which subclasses may override. It then suspends until
 * the manager's result reaches an OutcomeReceiver, copies each returned topic into a Jetpack Topic
 * and wraps the list in a TopicList.
 */
package topics

import apicompat.TopicsRequestFactory
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as SandboxGetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.Topic
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsClient
/**
 * Constructs the TopicClient.
 *
 * @param manager A TopicsManager that calls the Topics API.
 */
    (val manager: TopicsManager) {
    // The base version ignores the incoming request and builds a request with the factory's
    // defaults only.
    open fun buildRequest(request: SandboxGetTopicsRequest): GetTopicsRequest {
        return TopicsRequestFactory.applyDefaults(TopicsRequestFactory.createBuilder()).build()
    }

    open suspend fun getTopics(request: SandboxGetTopicsRequest): TopicList {
        val topicsRequest = buildRequest(request)

        val response = suspendCancellableCoroutine<GetTopicsResponse> {
            // Runnable::run as the executor runs the result callback on the thread that delivers
            // it; an error result resumes the coroutine with that exception.
            manager.getTopics(
                topicsRequest,
                Runnable::run,
                it.asOutcomeReceiver()
            )
        }

        val topicList: MutableList<Topic?> = ArrayList()
        // The copy keeps the response's order, but TopicList compares its topics as a set.
        for (topic in response.topics) {
            topicList.add(
                Topic(
                    topic.taxonomyVersion,
                    topic.modelVersion,
                    topic.topicId
                )
            )
        }

        return TopicList(topicList)
    }
}
