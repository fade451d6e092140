package ads.interstitial

import android.app.Activity
import com.google.android.ump.ConsentInformation
import consent.ConsentFormListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs when the consent information is up to date: shows the form and tells listener how it ended.
 * requestFlag is shared with the failure callback, so only the first of the two acts; formFlag lets
 * the form's end be reported once. canRequestAds is the state from before the update.
 */
class ConsentUpdateListener(
    private val isPrivacyOptionsRequired: Boolean,
    private val consentHelper: ConsentHelper,
    private val activity: Activity,
    private val listener: ConsentFormListener,
    private val requestFlag: AtomicBoolean,
    private val formFlag: AtomicBoolean,
    private val canRequestAds: Boolean,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /** The shape app.dispatch2.TaskRunnable kind 9 builds it in (as ads.Ok3Call). */
    constructor(
        information: ConsentInformation, listener: ConsentFormListener, consentHelper: ConsentHelper, activity: Activity,
        canRequestAds: Boolean, formFlag: AtomicBoolean, requestFlag: AtomicBoolean,
    ) : this(
        information.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED,
        consentHelper, activity, listener, requestFlag, formFlag, canRequestAds,
    )

    override fun onConsentInfoUpdateSuccess() {
        if (!requestFlag.getAndSet(false)) return
        listener.onConsentFormLoaded()
        consentHelper.showForm(activity, isPrivacyOptionsRequired) { error ->
            if (formFlag.getAndSet(false)) {
                if (error != null) listener.onConsentFormLoadFailed(error) else listener.onConsentDismissed()
                val canRequest = ConsentHelper.canRequestAds(activity)
                if (canRequest != canRequestAds) listener.onConsentStatusChanged(canRequest)
            }
        }
    }
}
