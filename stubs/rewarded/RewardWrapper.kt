/* Stand-in for an ad SDK's rewarded ad wrapper and its listener. */
package rewarded

class RewardWrapper(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onUserEarnedReward()
    }
}
