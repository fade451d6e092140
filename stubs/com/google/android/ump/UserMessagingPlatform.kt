// Stand-in for Google's User Messaging Platform (the consent form SDK; not served, and its answers
// come from Google's servers). There is no server here: every device is treated as one where the
// consent rules apply, so consent is required until the user has answered the form, and the
// privacy options entry is always due. The form is a plain dialog; closing it records the consent
// (in the app's preferences, as the SDK keeps it on the device).
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    /** Debug settings apply only to the test devices named; there are none here. */
    class Builder(context: Context) {
        private var geography = 0
        private val ids = ArrayList<String>()

        fun setDebugGeography(geography: Int) = apply { this.geography = geography }

        fun addTestDeviceHashedId(id: String) = apply { ids += id }

        fun build() = ConsentDebugSettings(geography, ids)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setConsentDebugSettings(settings: ConsentDebugSettings?) = this

        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this

        fun build() = ConsentRequestParameters()
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

interface ConsentInformation {
    val consentStatus: Int
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )

    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

object UserMessagingPlatform {
    private const val KEY = "ump_consent_obtained"

    private class Information(context: Context) : ConsentInformation {
        val prefs = context.applicationContext.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)

        override val consentStatus
            get() = if (prefs.getBoolean(KEY, false)) ConsentInformation.ConsentStatus.OBTAINED
            else ConsentInformation.ConsentStatus.REQUIRED

        override val privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

        override fun canRequestAds() = consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            Handler(Looper.getMainLooper()).post { onSuccess.onConsentInfoUpdateSuccess() }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = Information(context)

    /** Shows the form when consent is still required; otherwise reports at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        if (getConsentInformation(activity).canRequestAds()) listener.onConsentFormDismissed(null)
        else showPrivacyOptionsForm(activity, listener)
    }

    /** Shows the form, where the user gives or changes consent. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val information = Information(activity)
        AlertDialog.Builder(activity)
            .setTitle("Privacy and consent")
            .setMessage("This app and its partners use data to show ads.")
            .setPositiveButton("Consent", null)
            .setOnDismissListener {
                information.prefs.edit().putBoolean(KEY, true).apply()
                listener.onConsentFormDismissed(null)
            }
            .show()
    }
}
