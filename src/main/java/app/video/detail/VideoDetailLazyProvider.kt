package app.video.detail

import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import kotlin.jvm.internal.Lambda

/** The video detail screen's view-model owner producer: the fragment itself. */
class VideoDetailLazyProvider(val fragment: MyVideoDetailFragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = fragment
}
