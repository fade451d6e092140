/* Stand-in for the ad SDK's placement an ad is cached for. */
package ad.ui

class AdPlacement(val id: String)
