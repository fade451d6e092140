// Stand-in for the Chartboost SDK's API request: host, path, body and the parameters added to it.
package app.ads2

import org.json.JSONObject

class ApiRequest(
    val host: String,
    val path: String,
    val body: JSONObject,
    val method: Int,
    val config: AdConfig,
    val trackingService: TrackingService,
    val kind: Int,
) {
    var retryEnabled = false

    fun addParam(name: String, value: Any?) {
        body.put(name, value)
    }
}
