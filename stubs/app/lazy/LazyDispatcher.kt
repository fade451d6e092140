// Stand-in for the dots indicator library's adapter-change callback as the app's copied attacher
// (app/filter/paging/DotsIndicatorAttacher.kt) builds it: kind 15 redraws the dots of the indicator
// it is given; kinds 2 and 3 give the ad SDK copy's interstitial and rewarded session to app.ads's adapters.
package app.lazy

import android.app.Application
import app.ads2.AdApiCallbackSender
import app.ads2.AdLoadController
import app.ads2.AdPresenter
import app.ads2.AppConfig
import app.ads2.AppModule
import app.ads2.Base64Wrapper
import app.ads2.ServiceFactory
import app.ads2.SessionPrefs
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class LazyDispatcher(private val target: Any, val kind: Int) : () -> Any? {
    // Kind 11 (the ad SDK copy's impression timeout that app.ads2.ImpressionTimer schedules) does nothing.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // InterstitialAdapter's AdUnitLoaderController (ServiceFactory kind 27) and RewardedAdapter's
        // SessionWorker (kind 28), built from the started SDK's parts.
        2, 3 -> {
            val context = AppConfig.holder.sdkComponents.value.context
            val factory = if (kind == 2) ServiceFactory.altSessionFactory() else ServiceFactory.fallbackSessionFactory()
            (factory as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>)(
                AdLoadController(), AdPresenter(), ServiceFactory.mainHandler(), ServiceFactory.currentReference(),
                ServiceFactory.scheduledExecutor(), AdApiCallbackSender(),
                SessionPrefs(AppModule(context.applicationContext as Application, context).sharedPreferences),
                Base64Wrapper(), AppConfig.holder.trackerComponent.getSession())
        }
        11 -> Unit
        else -> (target as BaseDotsIndicator).refreshDots()
    }
}
