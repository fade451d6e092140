package adsconfig

import android.content.Context

/**
 * The holder of the ads' local config for the config debugger (SwitchInvoker 8 builds it, 13
 * opens its "VeltelixAdsLocalConfig" preferences).
 */
class LocalConfigHolder(val context: Context)
