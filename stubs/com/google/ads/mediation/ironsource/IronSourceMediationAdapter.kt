/* Stand-in for AdMob's IronSource adapter (not rebuilt here): its initialised flag (compiled name b). */
package com.google.ads.mediation.ironsource

import java.util.concurrent.atomic.AtomicBoolean

class IronSourceMediationAdapter {
    companion object {
        @JvmField val b = AtomicBoolean()
    }
}
