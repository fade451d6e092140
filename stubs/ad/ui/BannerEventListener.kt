/* Stand-in for myTarget's interstitial banner listener. */
package ad.ui

import android.content.Context
import android.view.View

interface BannerEventListener {
    fun onRewardFlow(adUnit: AdUnit2, label: String?, code: Int, context: Context?)
    fun onDismissSecond(decoded: AdUnit2, context: Context?)
    fun onDismissFirst(decoded: AdUnit2, context: Context?)
    fun onAdShown(dpm: AdUnit2, view: View?)
}
