package app.callbacks

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import consent.ConsentFormListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The failure callback of a consent information update started by action kind (17: the settings
 * screen's consent entry). requestFlag is shared with the success listener: only the first acts.
 */
class ActionCallback(val kind: Int, private val requestFlag: AtomicBoolean, private val listener: ConsentFormListener) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (requestFlag.getAndSet(false)) listener.onConsentFormLoadFailed(error)
    }
}
