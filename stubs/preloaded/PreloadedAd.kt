/* Stand-in for an ad SDK's preloaded ad. */
package preloaded

class PreloadedAd
