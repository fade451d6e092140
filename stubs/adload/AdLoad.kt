/* Stand-ins for an ad SDK's preload listener and request (renamed package adload). */
package adload

interface AdLoadListener {
    fun onAdLoaded()
}

class AdRequest(@JvmField val placementId: String)
