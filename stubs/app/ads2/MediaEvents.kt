// Stand-in for the OM SDK's media events (and ad events) of one session.
package app.ads2

class MediaEvents(@JvmField val adSession: OMSession) {
    val session: OMSession get() = adSession

    fun loaded() { adSession.publisher.publishMediaEvent("loaded", null) }

    fun volumeChange(volume: Float) { adSession.publisher.publishMediaEvent("volumeChange", null) }

    fun mediaStart(duration: Float, volume: Float) { adSession.publisher.publishMediaEvent("start", null) }
}
