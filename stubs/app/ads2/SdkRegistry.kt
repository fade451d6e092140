/* Stand-in for the Chartboost SDK's registry of its context. */
package app.ads2

import android.content.Context

class SdkRegistry {
    fun register(context: Context) {}

    companion object {
        @JvmField val shared = SdkRegistry()
    }
}
