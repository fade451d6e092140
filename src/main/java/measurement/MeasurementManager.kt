package measurement

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager as SandboxMeasurementManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.util.Log
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture

/**
 * Wrapper class for [SandboxMeasurementManager]. It's intended to be used to wrap all the features supported
 * by it.
 * */
abstract class MeasurementManager internal constructor() {
    /** Returns the measurement APIs status.  */
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    /** Register an attribution source (e.g. Clicks, page views) with the SDK.  */
    abstract fun registerSource(
        attributionSource: Uri,
        event: InputEvent?,
    ): ListenableFuture<Unit>

    /** Register a trigger (e.g. conversions) with the SDK.  */
    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    companion object {
        /**
         * Create [MeasurementManager] object, or null when the ad services version is below 5.
         *
         * @param context Context used to create the measurement client.
         */
        fun createMeasurementManager(context: Context): MeasurementManagerImpl? {
            // Logs the version only. The same check is repeated below for the real decision.
            Log.d(
                "MeasurementManager",
                "AdServicesInfo.version=" + if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0
            )

            // The ad services extension version is read only on API 30 and up. Below that the version
            // counts as 0.
            val version = if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0
            // Versions below 5 yield no client, so the factory returns null and callers must
            // handle that.
            val manager = if (version >= 5) SandboxMeasurementManager.obtain(context) else null
            return if (manager != null) {
                MeasurementManagerImpl(manager)
            } else {
                null
            }
        }
    }
}
