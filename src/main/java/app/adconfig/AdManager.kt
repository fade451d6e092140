package app.adconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The ads placement settings, read from remote config: "ads_config_unit" holds the ad units
 * ({"adUnits": {...}}), "ads_config_placement" the placements and the interstitial interval
 * ({"placements": {...}, "banner": {...}}). Until they are read no placement is on.
 */
class AdManager(context: Context) {
    val context: Context = context.applicationContext

    var config: AdsConfig? = null

    /** Where AdTaskRunnable 12 saves the config it read ("ad_manager"). */
    val preferences = lazy { this.context.getSharedPreferences("ads_config", Context.MODE_PRIVATE) }

    fun isReady() = config != null

    fun placement(key: String): PlacementConfig? = config?.placements?.get(key)

    /** A part that is empty or not valid JSON counts as empty; the defaults fill what is left out. */
    fun loadConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val units = parse(remoteConfig.getString("ads_config_unit"))
        val placements = parse(remoteConfig.getString("ads_config_placement"))
        config = AdsConfig(placements.placements, units.adUnits, placements.banner)
    }

    private fun parse(json: String): AdsConfig = try {
        Gson().fromJson(json, AdsConfig::class.java) ?: AdsConfig()
    } catch (e: JsonParseException) {
        Log.w("AdManager", "ads config not valid: ${e.message}")
        AdsConfig()
    }

    fun onLoadFailed(adUnitId: String, error: AdError) {
        Log.w("AdManager", "load failed for $adUnitId: ${error.message}")
    }

    companion object {
        @JvmStatic
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager = instance ?: AdManager(context).also { instance = it }
    }
}
