package consent

import com.google.android.ump.FormError

/** Hears how a consent form shown for a screen went. */
interface ConsentFormListener {
    fun onPageChanged(currentPage: Int, totalPages: Int)

    fun onConsentStatusChanged(canRequest: Boolean)

    fun onConsentFormLoaded()

    fun onConsentFormLoadFailed(error: FormError)

    fun onConsentDismissed()
}
