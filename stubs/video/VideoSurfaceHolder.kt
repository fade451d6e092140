/*
 * Stand-in for ExoPlayer's spherical/GL surface view state as app.util.DispatchRunnable kind 8
 * releases it: its surface, its texture and the players that draw into it.
 */
package video

import android.graphics.SurfaceTexture
import android.view.Surface

class VideoSurfaceHolder {
    class Listener(@JvmField val player: VideoOutput?)

    interface VideoOutput {
        fun setVideoOutput(surface: Surface?)
    }

    @JvmField var surface: Surface? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var listeners: MutableCollection<Listener>? = ArrayList()
}
