// Stand-in for the OM SDK's ad session state publisher (AdSessionStatePublisher): keeps what it publishes.
package app.ads2

import android.webkit.WebView
import org.json.JSONObject

open class ResourceBase(@JvmField val adSessionId: String) {
    @JvmField var mediaEvents: MediaEvents? = null
    @JvmField var lastHierarchyTime = 0L
    @JvmField var hierarchyState = 0
    val published = mutableListOf<String>()

    open fun getWebView(): WebView? = null

    fun publishMediaEvent(name: String, data: JSONObject?) { published += name }

    fun send(name: String, data: JSONObject) { published += name }
}
