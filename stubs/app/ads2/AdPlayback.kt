// Stand-in for the Chartboost SDK's impression playback state of a shown ad.
package app.ads2

class AdPlayback(
    @JvmField val container: AdContainer,
    val impression: Any? = null,
    val tracker: Any? = null,
    val listener: Any? = null,
    val adView: Any? = null,
) {
    @JvmField var state = 0
    val impressionTimer = PlaybackTimer()
    @JvmField val displayCallback = DisplayCallback()

    fun startImpression() {}
    fun trackImpression() {}
    fun startTimer() {}
    fun stopTimer() {}
    fun prepare() {}
    fun start() {}
    fun loadTemplate() {}

    class PlaybackTimer {
        var isStarted = false
    }

    class DisplayCallback {
        fun isReady(): Boolean = false
        fun onError(error: app.ads.error.ErrorCode?) {}
    }
}
