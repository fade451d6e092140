/*
 * Stand-ins for myTarget SDK pieces under the renamed package mytarget: the parser's error, the
 * banner callbacks Dispatcher implements, the response info (started and sent: no server, nothing
 * is sent) and the DASH timing callback filed here by the renaming.
 */
package mytarget

import android.content.Context

class AdError2(@JvmField val code: Int, @JvmField val message: String)

interface BannerEvents {
    fun notifyClick()
    fun onReady()
}

class ResponseInfo2(@JvmField val slotId: Int, @JvmField val network: String, private val kind: Int) {
    @JvmField var extras: Any? = null
    var started = false

    fun start() {
        started = true
    }

    fun send(context: Context?) {}
}

class UtcTimestampCallback(@JvmField val source: Any?)
