// Stand-in for myTarget's native ad content (renamed package adui): its promo cards and extended content.
package adui

class AdContent {
    @JvmField val promos = ArrayList<PromoCard>()
    @JvmField var extended: Any? = null
}
