/* Stand-in for the Chartboost SDK's component holder that its start (AdTaskRunnable 5) uses. */
package app.ads2

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

/**
 * Initializer's methods do nothing and getConsent always gives null here, while Identity's
 * createSession and loadIdentity only store a new empty object.
 */
class SdkComponents(@JvmField val context: Context) {
    @JvmField val identity = Identity(context)
    @JvmField val initializer = Initializer()
    lateinit var settings: Lazy<AdSettings>

    class Identity(@JvmField val appContext: Context) {
        @JvmField var session: Any? = null
        @JvmField val identityRef = lazyOf(AtomicReference<IdentityInfo?>())
        fun createSession() { session = Any() }
        fun loadIdentity(context: Context) { (identityRef.value).set(IdentityInfo()) }
    }

    class Initializer {
        @JvmField val listeners = ArrayList<AtomicReference<com.google.ads.mediation.chartboost.d_2>>()
        @JvmField var started = false
        @JvmField var firstLaunch = true
        @JvmField var initialized = false
        @JvmField val launchInfo = LaunchInfo()
        @JvmField val privacyStore = PrivacyStore()
        fun setup() {}
        fun start(appId: String, appSignature: String) {}
        fun reportResult(error: chartboost.error.ChartboostError?) {}
        fun notifyListeners() {}
    }

    class LaunchInfo { @JvmField var launchCount = 0 }

    class PrivacyStore { fun getConsent(name: String): Any? = null }
}
