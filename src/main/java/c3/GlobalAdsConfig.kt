package c3

/**
 * The app-wide ads settings, set once by MainApplication. Without an afKey AppsFlyer is never
 * started; isTest asks the networks for test ads.
 */
class GlobalAdsConfig(
    val afKey: String? = null,
    val debugLog: Boolean = false,
    val isTest: Boolean = false,
)
