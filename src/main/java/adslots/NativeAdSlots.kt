package adslots

/** Where the preview pager puts its native ad pages: positions in the list with the ad pages in. */
object NativeAdSlots {
    @JvmField
    val POSITIONS = intArrayOf(2, 8, 14)
}
