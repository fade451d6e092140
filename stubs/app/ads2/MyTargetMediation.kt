/*
 * Stand-ins for the myTarget SDK's mediation engine pieces under the renamed package app.ads2, as
 * the copied interstitial adapter listener (MultiHandler kinds 8 and else) uses them.
 */
package app.ads2

interface NoAdReason

class AdFailure(@JvmField val reasonText: String) : NoAdReason

interface MediationAdapter

class NetworkData(@JvmField val networkName: String)

class InterstitialAd(@JvmField val listener: Listener?) {
    fun interface Listener {
        fun onLoad()
    }
}

class MediationEngine(@JvmField val adHolder: AdHolder) {
    class AdHolder(@JvmField val ad: Any?)

    @JvmField var currentAdapter: MediationAdapter? = null
    val results = ArrayList<Pair<NetworkData, Boolean>>()

    fun onResult(network: NetworkData, success: Boolean) {
        results += network to success
    }
}

class MediationAdapterListener(@JvmField val engine: Any?, @JvmField val network: Any?) {
    var noAd: NoAdReason? = null

    fun onNoAd(reason: NoAdReason, adapter: MediationAdapter?) {
        if ((engine as? MediationEngine)?.currentAdapter === adapter) noAd = reason
    }
}
