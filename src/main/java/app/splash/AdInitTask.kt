package app.splash

import ads.interstitial.AdProvider
import ads.interstitial.ConsentHelper
import ads.interstitial.ConsentUpdateListener
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFormListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import prefs.PrefsHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs once the ad networks are started (app.dispatch2.TaskRunnable kind 9 does the same). When ads
 * may already be requested, or the consent message was shown on an earlier open, it goes on to the
 * preload. Otherwise it asks for the consent information and shows the consent form if one is due;
 * the preload runs once, when the form has ended or the request has failed.
 */
class AdInitTask(
    private val provider: AdProvider,
    private val activity: FragmentActivity,
    private val preloadTask: AdPreloadTask,
) : Runnable, ConsentFormListener, KoinComponent {
    private val preloadPending = AtomicBoolean(true)

    private val prefs
        get() = get<PrefsHolder>().sharedPreferences

    override fun run() {
        if (provider.canShow(activity) || prefs.getBoolean(KEY_CONSENT_SHOWN, false)) return preload()
        val requestFlag = AtomicBoolean(true)
        val canRequestAds = ConsentHelper.canRequestAds(activity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity, params,
            ConsentUpdateListener(false, provider.consentHelper.value, activity, this, requestFlag, AtomicBoolean(true), canRequestAds),
        ) { if (requestFlag.getAndSet(false)) preload() }
    }

    private fun preload() {
        if (preloadPending.getAndSet(false)) preloadTask.run()
    }

    override fun onConsentDismissed() {
        prefs.edit().putBoolean(KEY_CONSENT_SHOWN, true).apply()
        preload()
    }

    override fun onConsentFormLoadFailed(error: FormError) = preload()

    override fun onConsentFormLoaded() {}

    override fun onConsentStatusChanged(canRequest: Boolean) {}

    override fun onPageChanged(currentPage: Int, totalPages: Int) {}

    private companion object {
        const val KEY_CONSENT_SHOWN = "is_show_consent_msg_before"
    }
}
