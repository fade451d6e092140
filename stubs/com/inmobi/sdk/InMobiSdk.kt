/*
 * Stand-in for the InMobi ads SDK's entry class (not rebuilt here): its internal call that
 * app.dispatch4.TaggedRunnable makes, telling an init listener of an error message.
 */
package com.inmobi.sdk

object InMobiSdk {
    @JvmStatic
    fun c(listener: SdkInitializationListener?, error: String?) {
        listener?.onInitializationComplete(error?.let(::Error))
    }
}
