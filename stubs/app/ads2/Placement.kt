// Stand-in for the Chartboost SDK's ad placement kinds.
package app.ads2

enum class Placement { INTERSTITIAL, REWARDED, BANNER }
