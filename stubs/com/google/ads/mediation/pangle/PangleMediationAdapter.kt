/* Stand-in for the AdMob Pangle adapter (its log tag). */
package com.google.ads.mediation.pangle

class PangleMediationAdapter {
    companion object {
        const val TAG = "PangleMediationAdapter"
    }
}
