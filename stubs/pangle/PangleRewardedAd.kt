/* Stand-in for the AdMob Pangle adapter's rewarded ad (its AdMob callback). */
package pangle

import ad.ui.PangleReward

class PangleRewardedAd {
    @JvmField var callback: Callback? = null

    interface Callback {
        fun onAdOpened()
        fun reportAdImpression()
        fun reportAdClicked()
        fun onAdClosed()
        fun onUserEarnedReward(reward: PangleReward)
    }
}
