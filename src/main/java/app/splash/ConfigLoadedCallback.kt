package app.splash

import android.app.Activity
import app.adconfig.AdManager
import app.firebase.RemoteConfigHolder

/** Runs when the splash's remote config fetch has ended; then the splash goes on. */
class ConfigLoadedCallback(
    private val holder: RemoteConfigHolder,
    private val manager: AdManager,
    private val activity: Activity,
    private val callback: (Throwable?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(fetched: Boolean) {
        manager.loadConfig()
        callback(null)
    }
}
