// Stand-in for the Chartboost SDK's request as its listener hears it (name, events carried).
package app.ads2

import org.json.JSONArray

class AdSessionInfo(@JvmField val requestName: Any?, @JvmField val events: JSONArray?)
