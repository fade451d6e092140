// Stand-in for the SDK's API callback sender (describes an ad for log lines).
package app.ads2

import app.ads.AdUnit

open class AdApiCallbackSender {
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    companion object {
        fun describe(ad: AdUnit): String = ad.toString()
    }
}
