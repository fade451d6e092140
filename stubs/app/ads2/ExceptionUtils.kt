// Stand-in for the OM SDK's session wrapper (named by the tag holders).
package app.ads2

open class ExceptionUtils(val holder: OMSessionHolder, val enabled: Boolean) {
    var firstQuartileSent = false
    var midpointSent = false
    var thirdQuartileSent = false
    var completed = false

    /** The session's media events (the message names the signal). */
    fun mediaEvents(message: String): MediaEvents? = holder.mediaEvents

    fun getEvents(message: String): MediaEvents? = holder.mediaEvents

    fun finish() {
        holder.omSession?.finish()
    }
}
