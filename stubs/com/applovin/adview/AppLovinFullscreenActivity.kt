/* Stand-in for the AppLovin SDK's full-screen ad activity (not rebuilt) and its compiled static. */
package com.applovin.adview

import android.app.Activity

class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic fun a(activity: AppLovinFullscreenActivity) {}
        @JvmStatic fun b(activity: AppLovinFullscreenActivity, delayMillis: Long) {}
    }
}
