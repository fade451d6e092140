/* Stand-in for an AppsFlyer SDK internal under its compiled name; its static does nothing. */
package com.appsflyer.internal

import android.content.Context
import android.content.Intent

class AFa1aSDK {
    companion object {
        @JvmStatic fun a(sdk: AFa1aSDK, context: Context, intent: Intent?) {}
    }
}
