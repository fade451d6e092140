package app.splash

import ad.tasks.AdTaskRunnable
import android.app.Activity
import app.adconfig.AdManager
import app.firebase.RemoteConfigHolder
import listeners.ConfigListener
import remoteconfig.CallbackHolder

/**
 * Runs when the splash's remote config fetch has ended: the ad layer's config step (AdTaskRunnable
 * 12) reads the ads config into the manager and saves it, then the splash goes on.
 */
class ConfigLoadedCallback(
    private val holder: RemoteConfigHolder,
    private val manager: AdManager,
    private val activity: Activity,
    private val callback: (Throwable?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(fetched: Boolean) {
        AdTaskRunnable(CallbackHolder(20), manager, activity, ConfigListener { callback(null) }, 12).run()
    }
}
