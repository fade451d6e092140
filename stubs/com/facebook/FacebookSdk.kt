/* Stand-in for the Facebook SDK's entry (not rebuilt here): the application context it was given. */
package com.facebook

import android.content.Context

object FacebookSdk {
    private var context: Context? = null

    @JvmStatic fun sdkInitialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic fun getApplicationContext(): Context = checkNotNull(context) { "The SDK has not been initialized" }
}
