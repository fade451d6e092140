package videolibrary

import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.VideoGroup
import java.text.SimpleDateFormat
import java.util.Calendar

fun groupVideosByMonth(videos: List<MyVideo>, dateFormat: SimpleDateFormat): List<VideoGroup> {
    // The key is the year and the month, so March of two years makes two groups. groupBy keeps
    // groups in the order each month first appears.
    val grouped = videos.groupBy { video ->
        val calendar = Calendar.getInstance().apply { time = video.date }
        calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    }

    return grouped.map { (_, videos) ->
        val firstVideoDate = Calendar.getInstance().apply { time = videos.first().date }.time
        VideoGroup(
            date = dateFormat.format(firstVideoDate),
            videos = videos
        )
    }
}
