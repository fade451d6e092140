/*
 * Polls a video session on a fixed interval and sends the current playback position, in seconds,
 * as a playbackTime event through the host's tracker. It then updates the host with the duration
 * and position, even when there is no tracker. Ticks without a host are skipped, and the loop ends
 * only when its coroutine is cancelled.
 */
package app.ads2

import kotlinx.coroutines.delay
import org.json.JSONObject

private class PlaybackTimeCoroutine(
    val delayed: Long,
    val playbackState: VideoSession
) {

    // Reports the playback position every [delayed] milliseconds, forever.
    suspend fun run() {
        delay(delayed)
        while (true) {
            playbackState.host?.let { playback ->
                val currentSeconds = playbackState.progress.currentPositionMs() / 1000.0f
                val durationSeconds = playback.durationMs / 1000.0f
                val host = playback.tracker
                if (host != null) {
                    val pendingWebViewEvent = playback.webViewHolder
                    val webView = pendingWebViewEvent?.webView
                    val location = playback.location
                    val customData = playback.customData
                    val data = JSONObject()
                    data.put("seconds", currentSeconds)
                    host.send("playbackTime", data.toString(), webView, location, customData)
                }
                playback.update(durationSeconds, currentSeconds)
            }
            delay(delayed)
        }
    }
}
