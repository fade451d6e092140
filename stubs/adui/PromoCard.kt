// Stand-in for myTarget's promo card (renamed package adui).
package adui

class PromoCard(@JvmField val expanded: Boolean)
