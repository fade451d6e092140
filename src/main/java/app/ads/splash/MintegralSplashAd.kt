/*
 * Shows a loaded splash ad inside a fresh RelativeLayout that is appended to the activity's
 * content view, passing the stored bid token to show.
 */
package app.ads.splash

import adapter.SplashAdBase
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

class MintegralSplashAd(
    config: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : SplashAdBase(config, callback) {

    /**
     * Must be set before showAd runs while a splash ad is present, since showAd dereferences it
     * with !!.
     */
    var bidToken: String? = null

    override fun showAd(context: Context?) {
        // When no splash ad is loaded, nothing is added or shown.
        splashAd?.let {
            val rlAdContainer = RelativeLayout(activity)
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            // As the last child of the content root, the container is drawn above the existing
            // content.
            contentView.addView(rlAdContainer)

            it.show(rlAdContainer, bidToken!!)
        }
    }
}
