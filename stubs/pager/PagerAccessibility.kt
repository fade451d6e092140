/* Stand-in for ViewPager2's accessibility provider, as far as its pager is read. */
package pager

class PagerAccessibility(@JvmField val viewPager: Any?)
