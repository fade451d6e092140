/* Stand-in for the InMobi SDK's interstitial, also used for rewarded ads (see InMobiAdUnit). */
package com.inmobi.ads

class InMobiInterstitial(placementId: Long) : InMobiAdUnit(placementId)
