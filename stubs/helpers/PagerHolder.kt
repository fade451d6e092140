/* Stand-in for ViewPager2's accessibility provider, as far as its pager is read. */
package helpers

class PagerHolder(@JvmField val pager: Any?)
