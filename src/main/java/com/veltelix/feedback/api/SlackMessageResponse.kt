/*
 * Slack API reply in which ok reports success and error defaults to null.
 */
package com.veltelix.feedback.api

data class SlackMessageResponse(
    val ok: Boolean,
    val error: String? = null
)
