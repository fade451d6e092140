/* Stand-in for an ad SDK's banner unit. */
package bannerads

class BannerAdUnit
