/* Stand-in for an ad SDK's request key. */
package loading

class AdRequest(@JvmField val key: String)
