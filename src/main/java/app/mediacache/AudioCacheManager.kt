package app.mediacache

import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Plays the chosen sound of a filter (the camera and add-sound screens), looping. A sound is
 * fetched once into the app's cache and played from there. The sounds' host is the URL the
 * screens name, unless the setting sound.base.url (a system property) points elsewhere.
 */
class AudioCacheManager(private val context: Context) : DefaultLifecycleObserver {

    /** Set by the camera screen: 0 while a sound is chosen, 1 once it is cleared. */
    val pendingReleases = AtomicInteger()

    /** The recording's sound state: the camera screen sets its counter when a clip is saved. */
    val frameState = FrameState()

    class FrameState {
        val counter = AtomicInteger()
    }

    var player: ExoPlayer? = null
        private set

    /** The address of the sound last asked for (null: none). */
    var currentUrl: String? = null
        private set

    private val listeners = mutableListOf<Player.Listener>()
    private val scope = MainScope()
    private var loadJob: Job? = null

    fun attachLifecycle(owner: LifecycleOwner) = owner.lifecycle.addObserver(this)

    fun addStateListener(listener: Player.Listener) {
        listeners += listener
        player?.addListener(listener)
    }

    fun removeStateListener(listener: Player.Listener) {
        listeners -= listener
        player?.removeListener(listener)
    }

    /** Fetches the sound (once) and plays it from the cache. */
    fun play(url: String) {
        currentUrl = url
        loadJob?.cancel()
        // A sound that cannot be fetched is not played; the error is printed.
        loadJob = scope.launch(CoroutineExceptionHandler { _, error -> error.printStackTrace() }) {
            val file = withContext(Dispatchers.IO) { cachedFile(url) }
            val player = player ?: ExoPlayer.Builder(context).build().also { created ->
                listeners.forEach(created::addListener)
                player = created
            }
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.prepare()
            player.play()
        }
    }

    /** The cached copy of a sound, fetched from its host when missing. */
    fun cachedFile(url: String): File {
        val host = System.getProperty("sound.base.url")
        val address = if (host.isNullOrEmpty()) url else host + url.removePrefix(DEFAULT_HOST)
        val file = File(context.cacheDir, "sounds/" + Uri.parse(address).path!!.trimStart('/').replace('/', '_'))
        if (!file.exists()) {
            file.parentFile!!.mkdirs()
            OkHttpClient().newCall(Request.Builder().url(address).build()).execute().use { response ->
                check(response.isSuccessful) { "sound $address: HTTP ${response.code}" }
                val part = File(file.path + ".part")
                part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                part.renameTo(file)
            }
        }
        return file
    }

    /** Pauses the sound (the countdown before a recording, and its end). */
    fun stopAnimation() {
        player?.pause()
    }

    /** Plays the sound (the recording). */
    fun startAnimation() {
        player?.play()
    }

    /** Starts the sound over from its beginning. */
    fun startTracking() {
        player?.seekTo(0)
    }

    fun releaseResources() {
        loadJob?.cancel()
        currentUrl = null
        player?.release()
        player = null
    }

    fun release() = releaseResources()

    override fun onPause(owner: LifecycleOwner) = stopAnimation()

    override fun onDestroy(owner: LifecycleOwner) = releaseResources()

    companion object {
        /** The host of the filters' sounds that the screens name. */
        const val DEFAULT_HOST = "https://raw.githubusercontent.com/sample-dev/GF_Resources/main/"

        @JvmStatic
        fun loadUrl(manager: AudioCacheManager, url: String) = manager.play(url)
    }
}
