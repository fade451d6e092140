/* Stand-in for the ad SDK's video preloader: fetches each video into the disk cache and records its path. */
package ad.ui

import admedia.VideoAsset
import android.content.Context

class VideoPreloader(private val videos: List<VideoAsset>) {
    fun start(context: Context) {
        videos.forEach { video -> video.fetch(context)?.let { video.localFile = it.absolutePath } }
    }
}
