/* Stand-in for the myTarget SDK's JSON helper: a key is written only when its value is there. */
package util

import org.json.JSONObject

object JsonHelper {
    @JvmStatic fun putIfPresent(json: JSONObject, key: String, value: String?) {
        if (!value.isNullOrEmpty()) json.put(key, value)
    }
}
