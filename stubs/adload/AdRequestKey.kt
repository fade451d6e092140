/* Stand-in for the ad store's request key. */
package adload

class AdRequestKey(@JvmField val key: Any?)
