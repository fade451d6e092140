/*
 * Request body for a Slack message, with the channel id under "channel" and the message under
 * "text".
 */
package com.veltelix.feedback.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlackMessageBody(
    @SerializedName("channel") @Expose val channelId: String,
    @SerializedName("text") @Expose val message: String
)
