/* Stand-in for the InMobi SDK's banner (see InMobiAdUnit). */
package com.inmobi.ads

class InMobiBanner(placementId: Long) : InMobiAdUnit(placementId)
