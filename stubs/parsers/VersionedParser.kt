/* Stand-in for Crashlytics' settings parser of a given version: the JSON is taken as it is. */
package parsers

import org.json.JSONObject
import settings.ParsedSettings
import settings.SettingsParser
import time.TimeSource

class VersionedParser(private val version: Int) : SettingsParser {
    override fun parse(time: TimeSource, json: JSONObject) = ParsedSettings(json, version)
}

/** Media3's xs:dateTime response parser (kind 2), handed to the loader. */
class ResponseParser(private val kind: Int)
