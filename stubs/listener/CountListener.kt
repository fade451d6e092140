/* Stand-in for an ad SDK's internal count listener, which app.dispatch4.TaggedRunnable kind 16 tells. */
package listener

interface CountListener {
    fun onCount(count: Int)
}
