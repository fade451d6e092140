/* Stand-in for the Chartboost SDK's banner ad unit and its size. */
package app.ads

open class BannerAdUnit : AdUnit() {
    @JvmField var bannerWidth = 0
    @JvmField var bannerHeight = 0
}
