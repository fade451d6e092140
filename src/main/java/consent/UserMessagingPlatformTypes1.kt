package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The consent-update failure listener (kind 18, as app.dispatch2.TaskRunnable kind 9 builds it):
 * unless the success listener acted first (the shared flag), the form counts as failed to load.
 */
class UserMessagingPlatformTypes1(
    private val kind: Int,
    private val requestFlag: AtomicBoolean,
    private val listener: ConsentFormListener,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (requestFlag.getAndSet(false)) listener.onConsentFormLoadFailed(error)
    }
}
