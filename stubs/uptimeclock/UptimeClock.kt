/* Stand-in for datatransport's uptime clock (kind picks it). */
package uptimeclock

import android.os.SystemClock
import transport.TimeProvider

class UptimeClock(private val kind: Int) : TimeProvider {
    override fun getTime() = SystemClock.elapsedRealtime()
}
