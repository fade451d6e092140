/*
 * Stand-ins for Media3 PlayerView's surface-sync helpers (API 34) under the renamed package that
 * app.dispatch2.TaskRunnable kind 2 uses: a new sync group, and the no-op callback it adds.
 */
package surface

import android.window.SurfaceSyncGroup

object TopicsRequestFactory {
    @JvmStatic fun newSyncGroup() = SurfaceSyncGroup("exo-sync-b-334901521")
}

class SurfaceCallback(private val kind: Int) : Runnable {
    override fun run() {}
}

/** Media3's texture-backed surface view state: its texture, surface and the players drawing on it. */
class TextureSurfaceView {
    @JvmField var surfaceTexture: android.graphics.SurfaceTexture? = null
    @JvmField var surface: android.view.Surface? = null
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<Any?>()
}
