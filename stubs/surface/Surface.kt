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
