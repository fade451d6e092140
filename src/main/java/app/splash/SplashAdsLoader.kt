/*
 * Runs the splash-screen startup in two suspending phases and returns false once both finish. The
 * first phase fetches Firebase Remote Config and waits until ConfigLoadedCallback reports back
 * through the fetcher. The second phase preloads ads into the splash fragment's ad container by
 * chaining AdPreloadTask, TaskRunnable and DispatchRunnable into initializeAds on the IO
 * dispatcher. In each phase a null callback error resumes with false and a non-null error is
 * thrown out of load. A missing activity ends a phase at once with false.
 */
package app.splash

import ads.interstitial.AdProvider
import ads.interstitial.initializeAds
import android.widget.LinearLayout
import app.adconfig.AdManager
import app.firebase.RemoteConfigHolder
import app.remoteconfig.RemoteConfigListener
import com.veltelix.pirates.guess.filter.presentation.page.splash.SplashFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SplashAdsLoader {

    suspend fun load(fragment: SplashFragment): Boolean {
        // The first phase's Boolean is discarded; only a thrown error stops the second phase from
        // running.
        suspendCoroutine<Boolean> { cont ->
            val activity = fragment.activity
            if (activity == null) {
                cont.resume(false)
            } else {
                // Ensures the AdProvider singleton exists before config loading begins.
                if (AdProvider.instance == null) {
                    AdProvider.instance = AdProvider(activity)
                }
                AdProvider.instance!!

                // Bridges the callback result into the continuation, which must be resumed only
                // once: a second call would throw IllegalStateException.
                val callback = { error: Throwable? ->
                    if (error == null) {
                        cont.resume(false)
                    } else cont.resumeWithException(error)
                }

                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(activity)
                }
                val manager = AdManager.instance!!
                val holder = RemoteConfigHolder()
                val onConfigLoaded = ConfigLoadedCallback(holder, manager, activity, callback)
                val fetcher = holder.fetcher
                // The completion hook is set before the fetch starts so that no result arrives
                // without it.
                fetcher.onComplete = onConfigLoaded

                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // Within an hour of a successful fetch, Remote Config serves cached values instead
                // of fetching again.
                val settings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
                remoteConfig.setConfigSettingsAsync(settings)
                val onFetched: (Boolean) -> Unit = { fetcher.onFetched(it) }
                // Success passes the activation flag to fetcher.onFetched; the failure and
                // complete listeners are separate RemoteConfigListener instances over the same
                // fetcher, so a failed fetch reaches the fetcher through both.
                remoteConfig.fetchAndActivate()
                    .addOnSuccessListener(onFetched)
                    .addOnFailureListener(RemoteConfigListener(fetcher))
                    .addOnCompleteListener(RemoteConfigListener(fetcher))
            }
        }

        // Read after the first phase resumes; the fragment's binding must still be non-null here
        // or the assertion throws.
        val container: LinearLayout = fragment.binding!!.adContainer
        return suspendCoroutine { cont ->
            val activity = fragment.activity
            if (activity == null) {
                cont.resume(false)
            } else {
                if (AdProvider.instance == null) {
                    AdProvider.instance = AdProvider(activity)
                }
                val provider = AdProvider.instance!!
                val application = activity.application
                val callback = { error: Throwable? ->
                    if (error == null) {
                        cont.resume(false)
                    } else cont.resumeWithException(error)
                }
                // AdPreloadTask and TaskRunnable need the host activity; if it has become null,
                // nothing is started and this continuation is never resumed.
                val hostActivity = fragment.activity
                if (hostActivity != null) {
                    val preloadTask = AdPreloadTask(provider, fragment, container, hostActivity, callback)
                    val initTask = app.dispatch2.TaskRunnable(9, provider, hostActivity, preloadTask)
                    // The scope is new and not tied to the fragment, so ad initialization keeps
                    // running even if the fragment is gone; the continuation resumes only when the
                    // chain invokes the callback.
                    CoroutineScope(Dispatchers.IO).launch {
                        initializeAds(application, hostActivity, app.util.DispatchRunnable(initTask, 3))
                    }
                }
            }
        }
    }
}
