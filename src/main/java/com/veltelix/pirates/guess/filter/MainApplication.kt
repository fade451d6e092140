/*
 * Sets up process-wide state at launch: it stores the Application in a companion field, starts
 * Koin, installs a fresh GlobalAdsConfig, attaches an app-open ad manager to the process lifecycle
 * and, only when the config has a key, starts AppsFlyer.
 */
package com.veltelix.pirates.guess.filter

import E4.ConversionDataListener
import android.app.Application
import c3.GlobalAdsConfig
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import app.util2.AdsConfigHolder
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads6.AppOpenAdManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : Application() {
    companion object {
        lateinit var instance : MainApplication
    }
    override fun onCreate() {
        super.onCreate()
        // Because the field is lateinit, reading instance before this assignment throws.
        instance = this
        startKoin {
            androidContext(this@MainApplication)
            modules(appModule, viewModelModule)
        }
        AdsConfigHolder.config = GlobalAdsConfig()
        // The !! cannot fail here, since the config was assigned on the line above.
        val config = AdsConfigHolder.config!!
        // Shows the app-open ad of the "open_app" ad units whenever the app comes to the front.
        AppOpenAdManager.instance = AppOpenAdManager(this).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            it.loadAd("open_app", null)
        }
        // With a null afKey, attribution and ad revenue tracking are skipped entirely.
        config.afKey?.let {
            val appsflyer  = AppsFlyerLib.getInstance()
            appsflyer.init(it, ConversionDataListener(config.debugLog), this)
            appsflyer.start(this)
            appsflyer.setDebugLog(config.debugLog)
            AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
        }
    }
}
