/*
 * Stand-ins for Media3 DASH pieces under the renamed package dash: the single-segment index the
 * copied callback implements, and the media source's loader, fatal error and time-sync error.
 */
package dash

import java.io.IOException
import manifest.RangedUri
import upstream.Loader

interface SegmentIndex {
    fun getFirstSegmentNum(): Long
    fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long
    fun getTimeUs(segmentNum: Long): Long
    fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long
    fun getSegmentUrl(segmentNum: Long): RangedUri?
    fun getSegmentCount(periodDurationUs: Long): Long
    fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun isExplicit(): Boolean
}

class DashSource {
    @JvmField val loader = Loader()
    @JvmField var fatalError: IOException? = null
    var timeSyncError: IOException? = null

    fun onTimeSyncError(error: IOException?) {
        timeSyncError = error
    }
}

class DashComponent(private val kind: Int)

/** Media3's ISO 8601 time parser (a parser handed to the loader). */
class Iso8601Parser
