package vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A VungleInitializer class that can manage the init calls to the Vungle SDK.
 */
internal object VungleInitializer : InitializationListener {

    /**
     * True from the first initialize call until onSuccess or onError runs. Callers arriving in
     * between queue instead of starting a second init.
     */
    private val initializing = AtomicBoolean(false)

    private val pendingCallbacks: ArrayList<LoadCallback> = ArrayList()

    init {
        // Report the adapter version, with dots replaced by underscores, as the integration name.
        VungleAds.setIntegrationName(
            VungleAds.WrapperFramework.admob, "7.4.1.0".replace('.', '_')
        )
    }

    /**
     * Calls the Vungle SDK to initialize the given app ID.
     */
    fun initialize(appId: String, context: Context, callback: LoadCallback) {

        // Once the SDK is initialized, callers are answered at once and never queued.
        if (VungleAds.isInitialized()) {
            callback.onSuccess()
            return
        }

        if (initializing.getAndSet(true)) {
            // The initialize method is being executed concurrently, so wait until onSuccess or onError
            // is finished before continuing.
            pendingCallbacks.add(callback)
            return
        }

        // Hint the status of COPPA
        applyCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
        // COPPA status is applied before init is called, so the SDK starts with the current tag.
        VungleAds.init(context, appId, this)

        pendingCallbacks.add(callback)
    }

    /**
     * Answers every queued caller, then clears the queue and resets the flag. Later calls then
     * take the isInitialized shortcut.
     */
    override fun onSuccess() {
        for (callback in pendingCallbacks) {
            callback.onSuccess()
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }

    /**
     * The SDK error is converted once, and the same AdError goes to every queued caller. The flag
     * is reset so a later initialize call tries init again.
     */
    override fun onError(error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)

        for (callback in pendingCallbacks) {
            callback.onFailure(adError)
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }

    /**
     * Applies the COPPA flag from the child-directed treatment tag.
     *
     * @param consent child-directed treatment tag of the request configuration
     */
    private fun applyCoppaStatus(consent: Int) {
        // Any other tag, such as unspecified, leaves the SDK's COPPA status untouched.
        when (consent) {
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> VunglePrivacySettings.setCOPPAStatus(
                false
            )

            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> VunglePrivacySettings.setCOPPAStatus(
                true
            )
        }
    }
}
