package c3

/**
 * The app-wide ads settings, set once by MainApplication. Without an afKey AppsFlyer is never
 * started; isTest asks the networks for test ads; testDeviceIds are the hashed ids of devices
 * that the consent form treats as in the EEA.
 */
class GlobalAdsConfig(
    val afKey: String? = null,
    val debugLog: Boolean = false,
    val isTest: Boolean = false,
    val testDeviceIds: List<String> = emptyList(),
)
