// Stand-in for myTarget's promo style (renamed package adui).
package adui

class PromoStyle
