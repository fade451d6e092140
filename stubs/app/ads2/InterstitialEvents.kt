// Stand-in for the SDK's interstitial event names.
package app.ads2

enum class InterstitialEvents { SHOW }
