/*
 * Runs one ad-callback notification for one ad unit: mode 0 calls onImpressionRecorded and any
 * other mode calls onAdRequestedToShow. A null ad unit skips the call. The string argument is
 * never stored, and run never reads owner.
 */
package app.ads2

import app.ads.AdUnit
import callbacks.AdCallback

class CallbackNotifier(
    @JvmField val impressionOwner: AdUnit?,
    @JvmField val callback: AdCallback?,
    idk: String,
    @JvmField val owner: AdApiCallbackSender,
    @JvmField val mode: Int
) : Runnable {

    // The message is only built when no callback is registered; it is not used further.
    override fun run() {
        when (mode) {
            0 -> impressionOwner?.let { cImpl ->
                callback?.onImpressionRecorded() ?: "Callback missing for " + AdApiCallbackSender.describe(cImpl) + " on onImpressionRecorded"
            }
            else -> impressionOwner?.let { cImpl ->
                callback?.onAdRequestedToShow() ?: "Callback missing for " + AdApiCallbackSender.describe(cImpl) + " on onAdRequestedToShow"
            }
        }
    }
}
