/*
 * Resolves a value picked by an integer. The value 0 gets a VideoPlayerManager from Koin through
 * the fragment, and any other value returns the fragment itself. Because the result is typed Any?,
 * callers have to cast it.
 */
package app.video.detail

import app.mediacache.VideoPlayerManager
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import org.koin.android.ext.android.get

class VideoDetailSelector(
    private val fragment: MyVideoDetailFragment,
    private val selector: Int
) {

    operator fun invoke(): Any? {
        return when (selector) {
            0 -> fragment.get<VideoPlayerManager>()
            else -> fragment
        }
    }
}
