/* Stand-in for an ad SDK's full-screen unit. */
package fullscreenads

class FullscreenAdUnit
