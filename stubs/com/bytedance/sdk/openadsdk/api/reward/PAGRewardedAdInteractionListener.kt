/* Stand-in for Pangle's rewarded ad listener. */
package com.bytedance.sdk.openadsdk.api.reward

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
    fun onUserEarnedReward(rewardItem: PAGRewardItem?)
    fun onUserEarnedRewardFail(errorCode: Int, prompt: String?)
}
