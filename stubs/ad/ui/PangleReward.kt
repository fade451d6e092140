/* Stand-in for the AdMob Pangle adapter's reward item. */
package ad.ui

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem

class PangleReward(@JvmField val item: PAGRewardItem?)
