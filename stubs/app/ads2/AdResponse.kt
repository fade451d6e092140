// Stand-in for the SDK's parsed config response.
package app.ads2

import org.json.JSONObject

class AdResponse(val json: JSONObject)
