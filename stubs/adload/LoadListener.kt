/* Stand-in for the ad store's load listener. */
package adload

interface LoadListener {
    fun onAdLoaded()
}
