/* Stand-in for an ad SDK's finished load: the store, the request and the ad. */
package requests

class LoadRequest(@JvmField val store: Any?, @JvmField val adRequest: Any?, @JvmField val ad: Any?)
