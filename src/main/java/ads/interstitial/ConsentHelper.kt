package ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The ad layer's side of the consent form (Google's UMP): whether a privacy entry is due, and the form. */
class ConsentHelper(context: Context) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** The privacy options form, where an earlier answer is changed, or else the consent form if one is due. */
    fun showForm(activity: Activity, privacyOptions: Boolean, onDismissed: ConsentForm.OnConsentFormDismissedListener) {
        if (privacyOptions) UserMessagingPlatform.showPrivacyOptionsForm(activity, onDismissed)
        else UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onDismissed)
    }

    companion object {
        @JvmStatic
        fun canRequestAds(context: Context) = UserMessagingPlatform.getConsentInformation(context).canRequestAds()
    }
}
