/*
 * Stand-ins for AppLovin SDK internals (not rebuilt here) under their compiled names, with the
 * statics that app.ads6.DispatchRunnable kinds 22 to 28 and else call: they do nothing.
 */
package com.applovin.impl.sdk

import android.app.Activity
import com.applovin.impl.p9
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic fun c(service: AppLovinAdServiceImpl, request: p9) {}
    }
}

class e_2 {
    class b_2
}

class NativeCrashReporter {
    companion object {
        @JvmStatic fun a(reporter: NativeCrashReporter, report: e_2.b_2) {}
    }
}

class i_2 {
    companion object {
        @JvmStatic fun d(manager: i_2, activity: Activity) {}
        @JvmStatic fun a(manager: i_2, value: String) {}
    }
}

class j_2 {
    companion object {
        @JvmStatic fun k(sdk: j_2, configuration: AppLovinSdkInitializationConfiguration) {}
    }
}

class k_2 {
    companion object {
        @JvmStatic fun a(collector: k_2, listener: AppLovinBidTokenCollectionListener) {}
    }
}

class m {
    companion object {
        @JvmStatic fun a(timer: m, delayMillis: Long) {}
    }
}
