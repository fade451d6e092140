/* Stand-in for Crashlytics' clock. */
package time

class TimeSource {
    fun currentTimeMillis() = System.currentTimeMillis()
}
