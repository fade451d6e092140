/* Stand-in for the myTarget SDK's interstitial event listener (renamed events.AdEventListener). */
package events

interface AdEventListener {
    fun onDisplayed()
    fun onDismiss()
    fun createTarget()
}
