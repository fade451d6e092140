/*
 * Handles taps on a bound recommended-app ad by recording one of two analytics events, chosen by
 * kind, and then passing the view and app to NativeAppBinder.openApp.
 */
package promo.recommend

import analytics.EventTracker
import android.view.View
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.veltelix.NativeApp

class NativeAdClickListener(
    val view: NativeAdView,
    val owner: NativeAppBinder,
    val app: NativeApp,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0 is the install button, any other value the whole ad view
        when (kind) {
            0 -> EventTracker.track(view.context, "click_button_install_native_app")
            else -> EventTracker.track(view.context, "click_view_native_app")
        }
        // Both kinds of tap run this, so the button and the whole view open the same app.
        NativeAppBinder.openApp(view, app)
    }
}
