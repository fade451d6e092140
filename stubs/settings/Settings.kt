/* Stand-ins for Crashlytics' settings and their parser (renamed package settings). */
package settings

import org.json.JSONObject
import time.TimeSource

class ParsedSettings(@JvmField val json: JSONObject, @JvmField val version: Int)

interface SettingsParser {
    fun parse(time: TimeSource, json: JSONObject): ParsedSettings
}
