package app.util2

import c3.GlobalAdsConfig

/** Holds the ads settings that MainApplication sets and the ad managers read. */
object AdsConfigHolder {
    @JvmStatic
    var config: GlobalAdsConfig? = null
}
