package com.veltelix.feedback.api

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts messages to a channel through Slack's chat.postMessage call at url. Blocks: call it off the main thread. */
class SlackService(private val url: String) {
    fun postMessage(body: SlackMessageBody): SlackMessageResponse {
        val request = Request.Builder()
            .url(url)
            .post(gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return client.newCall(request).execute().use { response ->
            gson.fromJson(response.body!!.string(), SlackMessageResponse::class.java)
        }
    }

    private companion object {
        val gson = Gson()
        val client = OkHttpClient()
    }
}
