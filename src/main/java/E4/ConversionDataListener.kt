/*
 * Implements the four AppsFlyer conversion callbacks. Each callback writes the map or error it
 * receives to the debug log under one tag.
 */
package E4

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/** Receives AppsFlyer's install attribution; it only logs, and only when debugLog is on. */
class ConversionDataListener(private val debugLog: Boolean) : AppsFlyerConversionListener {
    /**
     * Data may be null. The string template prints it as "null" rather than throwing.
     */
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        if (debugLog) Log.d(TAG, "conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        if (debugLog) Log.d(TAG, "conversion data failed: $error")
    }

    /**
     * App-open attribution maps carry String values, while install conversion data carries Any
     * values.
     */
    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        if (debugLog) Log.d(TAG, "app open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        if (debugLog) Log.d(TAG, "attribution failed: $error")
    }

    private companion object {
        /**
         * One tag is shared by all four messages, so they filter together in logcat.
         */
        const val TAG = "AppsFlyer"
    }
}
