package app.splash

import ads.LoadLock
import ads.Ok3Call
import ads.interstitial.AdProvider
import ads.interstitial.ConsentHelper
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.UserMessagingPlatformTypes1
import java.util.concurrent.atomic.AtomicBoolean
import util.PrefsUtils

/**
 * Runs once the ad networks are started: the steps of app.dispatch2.TaskRunnable kind 9 over the
 * same pieces (LoadLock, Ok3Call, UserMessagingPlatformTypes1). When ads may already be requested,
 * or the consent message was shown on an earlier open, it goes on to the preload. Otherwise it asks
 * for the consent information and shows the consent form if one is due; the preload runs once,
 * when the form has ended or the request has failed.
 */
class AdInitTask(
    private val provider: AdProvider,
    private val activity: FragmentActivity,
    private val preloadTask: AdPreloadTask,
) : Runnable {
    override fun run() {
        if (provider.canShow(activity) || PrefsUtils.getPrefs(activity).getBoolean("is_show_consent_msg_before", false)) {
            return preloadTask.run()
        }
        val lock = LoadLock(activity, preloadTask)
        val requestFlag = AtomicBoolean(true)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        val information = UserMessagingPlatform.getConsentInformation(activity)
        val canRequestAds = ConsentHelper.canRequestAds(activity)
        information.requestConsentInfoUpdate(
            activity, params,
            Ok3Call(information, lock, provider.consentHelper.value, activity, canRequestAds, AtomicBoolean(true), requestFlag),
            UserMessagingPlatformTypes1(18, requestFlag, lock),
        )
    }
}
