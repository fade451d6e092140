package ads

import android.content.Context
import com.google.android.ump.FormError
import consent.ConsentFormListener
import java.util.concurrent.atomic.AtomicBoolean
import util.PrefsUtils

/**
 * The splash's consent listener (app.dispatch2.TaskRunnable kind 9): preload runs once, when the
 * consent form has ended or could not be loaded; a dismissed form is recorded, so later opens do
 * not ask again.
 */
class LoadLock(private val context: Context, private val preload: Runnable) : ConsentFormListener {
    private val pending = AtomicBoolean(true)

    private fun runPreload() {
        if (pending.getAndSet(false)) preload.run()
    }

    override fun onConsentDismissed() {
        PrefsUtils.getPrefs(context).edit().putBoolean("is_show_consent_msg_before", true).apply()
        runPreload()
    }

    override fun onConsentFormLoadFailed(error: FormError) = runPreload()

    override fun onConsentFormLoaded() {}

    override fun onConsentStatusChanged(canRequest: Boolean) {}

    override fun onPageChanged(currentPage: Int, totalPages: Int) {}
}
