// Stand-in for the Chartboost SDK's impression and click interface of a shown ad.
package app.ads2

interface AdLogListener {
    fun logMessage(message: String)
    fun logWarning(message: String)
    fun onClickExit()
    fun trackImpression(event: Event)
    fun sendClickRequest(location: String, playbackTime: Float?, totalDuration: Float?)
    fun reset()
    fun resolveUrl(event: Event)
    fun onImpressionState(interacted: Boolean?, impressionState: Int): Boolean
    fun onClickInteraction(event: Event)
    fun onClickError(url: String?, error: Int)
}
