/* Stand-in for Google datatransport's schedule callback. */
package scheduling

fun interface TransportScheduleCallback {
    fun onSchedule(error: Exception?)
}
