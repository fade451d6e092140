/* Stand-ins for an ad SDK's rewarded ad and its reward (renamed package reward). */
package reward

class RewardItem(@JvmField val type: String, @JvmField val amount: Int)

class RewardedAd {
    fun interface RewardListener {
        fun onReward(reward: RewardItem?, ad: RewardedAd)
    }

    @JvmField var rewardListener: RewardListener? = null
}
