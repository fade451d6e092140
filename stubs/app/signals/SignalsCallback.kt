/* Stand-in for an ad SDK's signals callback (the collected signals as JSON, or the failure). */
package app.signals

interface SignalsCallback {
    fun onSignalsCollected(signals: String)
    fun onSignalsCollectionFailed(message: String)
}
