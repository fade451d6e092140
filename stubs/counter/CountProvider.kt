/* Stand-in for an ad SDK's internal count source, which app.dispatch4.TaggedRunnable kind 16 reads. */
package counter

interface CountProvider {
    fun getCount(): Int
}
