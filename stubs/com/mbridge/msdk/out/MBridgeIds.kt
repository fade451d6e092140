// Stand-in for the Mintegral SDK (the ad network is not rebuilt here): the ids of a loaded ad and
// the reward info that a closed ad reports.
package com.mbridge.msdk.out

class MBridgeIds(val placementId: String, val unitId: String)

class RewardInfo(val isCompleteView: Boolean)
