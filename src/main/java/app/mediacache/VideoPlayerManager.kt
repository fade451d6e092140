package app.mediacache

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** Plays a preview or saved video (the preview, result and video-detail screens). */
class VideoPlayerManager(private val context: Context) {
    private var exoPlayer: ExoPlayer? = null

    /** The current player; one is made (not repeating) when there is none. */
    val player: ExoPlayer
        get() = exoPlayer ?: createPlayer(false)

    /** Set when a tap on the video paused it (SwitchInvoker 18). */
    var isEnded = false

    /** Called once the video can play, e.g. to hide a loading indicator. */
    var onReady: (() -> Unit)? = null

    /** Called with the buffered percentage while the video loads. */
    var onProgress: ((Int) -> Unit)? = null

    fun hasPlayer() = exoPlayer != null

    /** Releases the old player and makes a new one, looping the video when repeat is set. */
    fun createPlayer(repeat: Boolean): ExoPlayer {
        stop()
        val newPlayer = ExoPlayer.Builder(context).build()
        newPlayer.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        newPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) onReady?.invoke()
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                onProgress?.invoke(newPlayer.bufferedPercentage)
            }
        })
        exoPlayer = newPlayer
        return newPlayer
    }

    /** A new repeating player, shown in view (the preview pages). */
    fun createPlayer(view: PlayerView): ExoPlayer = createPlayer(true).also { view.player = it }

    /** Plays the file or URL from the start. */
    fun playUrl(url: String) {
        val current = player
        current.setMediaItem(MediaItem.fromUri(url))
        current.prepare()
        current.playWhenReady = true
    }

    fun pause() {
        exoPlayer?.pause()
    }

    /** Goes on playing after pause. */
    fun restart() {
        exoPlayer?.play()
    }

    /** Stops and releases the player. */
    fun stop() {
        exoPlayer?.release()
        exoPlayer = null
    }
}
