/* Stand-in for datatransport's wall clock (kind picks it). */
package wallclock

import transport.TimeProvider

class WallClock(private val kind: Int) : TimeProvider {
    override fun getTime() = System.currentTimeMillis()
}
