// Stand-in for the AppsFlyer SDK (attribution is not rebuilt here): it keeps the key it was
// started with and reports no attribution.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var isStarted = false
        private set
    private var debugLog = false

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context) {
        isStarted = devKey != null
    }

    fun setDebugLog(enabled: Boolean) {
        debugLog = enabled
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
