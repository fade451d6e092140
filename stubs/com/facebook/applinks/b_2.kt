/* Stand-in for the JSON reader that the ads config step (AdTaskRunnable 12) calls under this compiled name: Gson over the app's AdsConfig. */
package com.facebook.applinks

import app.adconfig.AdsConfig
import com.google.gson.Gson
import org.json.JSONObject

object b_2 {
    @JvmStatic fun a(json: JSONObject): AdsConfig = Gson().fromJson(json.toString(), AdsConfig::class.java)
}
