/*
 * Stand-ins for myTarget SDK pieces under the renamed package mytarget: the parser's error, the
 * banner callbacks Dispatcher implements, the response info (started and sent: no server, nothing
 * is sent) and the DASH timing callback filed here by the renaming.
 */
package mytarget

import android.content.Context

class AdError2(@JvmField val code: Int, @JvmField val message: String) {
    /** The parsers' errors (ad.ui.AdResponseParser, AdFormatParser). */
    companion object {
        @JvmField val JSON_ERROR = AdError2(1, "Json error")
        @JvmField val INVALID_RESPONSE = AdError2(2, "Invalid response")
        @JvmField val NO_SECTION = AdError2(3, "No section")
        @JvmField val NO_VALID_BANNER = AdError2(4, "No valid banner")
        @JvmField val EMPTY_VAST = AdError2(5, "Empty VAST")
        @JvmField val REDIRECT_LIMIT_EXCEEDED = AdError2(6, "Redirect limit exceeded")
        @JvmField val NO_ADDITIONAL_DATA_URL = AdError2(7, "No additional data url")
        @JvmField val NO_BANNER_SOURCE = AdError2(8, "No banner source")
        @JvmField val IMAGE_BANNER = AdError2(9, "Image banner")
        @JvmField val HTML_SOURCE = AdError2(10, "Html banner without source")
        @JvmField val BANNER_TYPE = AdError2(11, "Unknown banner type")
    }
}

interface BannerEvents {
    fun notifyClick()
    fun onReady()
}

class ResponseInfo2(@JvmField val slotId: Int, @JvmField val network: String, private val kind: Int) {
    @JvmField var extras: Any? = null
    @JvmField var skippable = false
    var shown = false
    @JvmField var data: Any? = null

    fun notifyShown() {
        shown = true
    }

    fun attachData(data: Any?) {
        this.data = data
    }
    var started = false

    fun start() {
        started = true
    }

    fun send(context: Context?) {}
}

class UtcTimestampCallback(@JvmField val source: Any?)
