// Stand-in for the SDK's rewarded event names.
package app.ads2

enum class RewardedEvents { SHOW }
