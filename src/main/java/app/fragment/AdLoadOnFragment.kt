/*
 * Loads the ad for a named slot from a fragment, suspends until the ad callback resumes the
 * coroutine, and then runs onComplete. One AdProvider is created on first use with this activity
 * and reused on every later call.
 */
package app.fragment

import androidx.fragment.app.Fragment
import ads.interstitial.AdProvider
import com.facebook.ads.c_2
import com.unity3d.scar.adapter.common.h_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine

suspend fun Fragment.loadAdOnFragment(
    slotName: String,
    onComplete: Runnable,
) {
    val activity = activity
    // With no attached activity, no ad is requested and onComplete runs at once.
    if (activity != null) {
        // Suspends until the ad callback resumes the continuation.
        suspendCoroutine<Any?> { continuation ->
            val atomicBoolean = AtomicBoolean(false)
            val scarAdCallback = h_2(atomicBoolean, false, continuation, 4)
            if (AdProvider.instance == null) {
                AdProvider.instance = AdProvider(activity)
            }
            val adProvider = AdProvider.instance!!
            val facebookAdCallback = c_2(scarAdCallback, 5)
            // AdProvider.useAlternateLoader picks, for this activity and slot, the alternate
            // loader or the normal one.
            if (AdProvider.useAlternateLoader(activity, slotName)) {
                adProvider.loader.loadAlternate(activity, slotName, true, facebookAdCallback)
            } else {
                adProvider.loader.load(activity, slotName, true, facebookAdCallback)
            }
        }
    }
    onComplete.run()
}
