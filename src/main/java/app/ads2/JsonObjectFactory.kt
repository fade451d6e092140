/*
 * A function object that parses a string into a JSONObject; malformed input throws.
 */
package app.ads2

import org.json.JSONObject

internal class JsonObjectFactory : (String) -> JSONObject {
    override fun invoke(json: String): JSONObject {
        return JSONObject(json)
    }
}
