// Stand-in for the Mintegral SDK's splash ad (the ad network is not rebuilt here): shows a
// placeholder in the given group.
package com.mbridge.msdk.out

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

class MBSplashHandler(val placementId: String, val unitId: String) {
    fun show(group: ViewGroup, bidToken: String) {
        group.addView(TextView(group.context).apply {
            text = "Ad"
            setBackgroundColor(Color.LTGRAY)
        })
    }
}
