// Stand-in for AppsFlyer's ad-revenue module (not served): it remembers that it was set up and
// keeps the revenue events of this process in memory; before it is set up they are dropped.
package com.appsflyer.adrevenue

import android.app.Application
import android.util.Log
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency

class AppsFlyerAdRevenue private constructor(val application: Application) {
    /** One revenue event as the app logged it. */
    data class Event(
        val monetizationNetwork: String,
        val mediationNetwork: MediationNetwork,
        val currency: Currency,
        val revenue: Double,
        val parameters: Map<String, String?>,
    )

    val events = mutableListOf<Event>()

    class Builder(private val application: Application) {
        fun build(): AppsFlyerAdRevenue = AppsFlyerAdRevenue(application)
    }

    companion object {
        @JvmStatic
        var instance: AppsFlyerAdRevenue? = null
            private set

        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {
            instance = adRevenue
        }

        @JvmStatic
        fun logAdRevenue(
            monetizationNetwork: String,
            mediationNetwork: MediationNetwork,
            currency: Currency,
            revenue: Double,
            parameters: Map<String, String?>,
        ) {
            val module = instance ?: return Unit.also { Log.w("AppsFlyerAdRevenue", "not initialized: event dropped") }
            module.events += Event(monetizationNetwork, mediationNetwork, currency, revenue, parameters)
        }
    }
}
