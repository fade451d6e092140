/* Stand-in for the ad store's loaded ad. */
package loaded

class LoadedAd
