// Stand-in for the Chartboost/OM SDK JSON helpers.
package app.ads2

import org.json.JSONObject

/**
 * put stores each non-null value as its toString() text.
 */
object JsonUtils {
    @JvmStatic fun put(json: JSONObject, key: String, value: Any?) { json.put(key, value?.toString()) }

    @JvmStatic fun isEqual(first: JSONObject?, second: JSONObject?): Boolean = first?.toString() == second?.toString()

    @JvmStatic fun buildBounds(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
