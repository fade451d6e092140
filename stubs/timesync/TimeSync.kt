/* Stand-in for Media3's SNTP time sync state: its lock and whether it has the time. */
package timesync

object TimeSync {
    @JvmField val lock = Any()
    @JvmField var initialized = false
}
