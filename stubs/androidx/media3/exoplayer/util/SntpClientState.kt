/* SntpClient's private state (its two locks, initialized flag and time offset) and its NTP query, read by reflection for the copied SNTP loadable (MediaHelpers). */
package androidx.media3.exoplayer.util

object SntpClientState {
    private fun field(name: String) = SntpClient::class.java.getDeclaredField(name).apply { isAccessible = true }

    val loaderLock: Any get() = field("loaderLock").get(null)!!
    val valueLock: Any get() = field("valueLock").get(null)!!

    var isInitialized: Boolean
        get() = field("isInitialized").getBoolean(null)
        set(value) = field("isInitialized").setBoolean(null, value)

    var elapsedRealtimeOffsetMs: Long
        get() = field("elapsedRealtimeOffsetMs").getLong(null)
        set(value) = field("elapsedRealtimeOffsetMs").setLong(null, value)

    fun loadNtpTimeOffsetMs(): Long =
        SntpClient::class.java.getDeclaredMethod("loadNtpTimeOffsetMs").apply { isAccessible = true }.invoke(null) as Long
}
