/* Stand-in for Media3 DASH's ranged URI (renamed package manifest). */
package manifest

class RangedUri(@JvmField val reference: String, @JvmField val start: Long, @JvmField val length: Long)
