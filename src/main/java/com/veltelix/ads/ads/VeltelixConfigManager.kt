package com.veltelix.ads.ads

import android.content.Context
import com.veltelix.pirates.guess.filter.R

/** Keeps the ads settings mode that the debug screen picks, in the "VeltelixAdsLocalConfig" preferences. */
class VeltelixConfigManager(val context: Context) {
    private val prefs = context.getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE)

    fun onConfigModeChecked(checkedId: Int) {
        val mode = if (checkedId == R.id.config_test) "test" else "remote"
        prefs.edit().putString("config_mode", mode).apply()
    }
}
