/* Stand-in for Media3's Subtitle. */
package captions

interface CueTrack {
    fun getCues(timeUs: Long): List<*>
    fun getEventTimeCount(): Int
    fun getEventTime(index: Int): Long
    fun getNextEventTimeIndex(timeUs: Long): Int
}
