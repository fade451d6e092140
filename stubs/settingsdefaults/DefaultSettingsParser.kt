/* Stand-in for Crashlytics' default settings: the values of the JSON are not read. */
package settingsdefaults

import org.json.JSONObject
import settings.ParsedSettings
import settings.SettingsParser
import time.TimeSource

class DefaultSettingsParser : SettingsParser {
    override fun parse(time: TimeSource, json: JSONObject) = ParsedSettings(JSONObject(), 0)
}
