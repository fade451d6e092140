/* Stand-in for the InMobi ads SDK's init listener (the SDK is not rebuilt here). */
package com.inmobi.sdk

fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
