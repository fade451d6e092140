/* Stand-in for an ad SDK's cached ad. */
package cached

class CachedAd
