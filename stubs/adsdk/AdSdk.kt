/*
 * Stand-ins for pieces of the myTarget SDK under the renamed package adsdk, as
 * app.dispatch2.TaskRunnable kinds 5, 6 and 8 use them: the displayer and its result callback, the
 * response info, the parse result and error, the cache holder, the ad-context sender (no server:
 * nothing is sent) and the SDK state's identity.
 */
package adsdk

import android.content.Context
import cache.CacheEntry

class ResponseInfo2

class AdParseResult

class AdError2

interface ResultCallback {
    fun onResult(result: AdParseResult, error: AdError2)
}

class AdDisplayer {
    @JvmField var callback: Any? = null

    fun display(info: ResponseInfo2, context: Context, timer: Runnable) {}
}

class CacheHolder {
    @JvmField var cache: CacheEntry? = null
}

class ContextSender {
    fun send(context: Context, url: String, token: String, headers: Map<String, String>?) {}
}

class SdkState private constructor() {
    @JvmField val identity = Identity()

    class Identity {
        private var id: String? = null

        fun getInstanceId(context: Context): String = id ?: java.util.UUID.randomUUID().toString().also { id = it }
    }

    companion object {
        @JvmField val instance = SdkState()
    }
}
