// Stand-in for the Chartboost SDK's video ad player host (player, OM media tracker, timing).
package app.ads2

/**
 * Its play, close and update and every method of the nested classes have empty bodies here, so
 * they do nothing.
 */
open class VideoHost : MediaPlayer2() {
    val videoPlayer = Player()
    var mediaTracker: MediaTracker? = null
    var durationMs = 0L
    var tracker: EventSender? = null
    var webViewHolder: WebViewHolder? = null
    var location: String? = null
    var customData: String? = null

    fun play() {}
    fun close() {}
    fun update(duration: Float, position: Float) {}

    class WebViewHolder(val webView: android.webkit.WebView?)

    open class Player {
        open fun pause() {}
        open fun setVolume(volume: Float) {}
    }

    open class MediaTracker {
        open fun pause() {}
        open fun onMute() {}
        open fun onUnmute() {}
    }

    open class EventSender {
        open fun send(name: String, data: String, webView: android.webkit.WebView?, location: String?, customData: String?) {}
    }
}
