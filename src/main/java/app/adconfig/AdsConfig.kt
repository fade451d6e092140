package app.adconfig

/**
 * The ads settings. Placements are the app's ad spots by key ("full_home", "native_language", ...):
 * each names the ad unit group that fills it (unitKey) and, for a full-screen spot, the native
 * placement that may stand in for it (backupKey). Ad units are the network ids by group, tried in
 * order. Every field has a default, so a part missing from the JSON keeps it.
 */
data class AdsConfig(
    var placements: Map<String, PlacementConfig> = emptyMap(),
    var adUnits: Map<String, List<AdUnitConfig>> = emptyMap(),
    var banner: BannerConfig? = null,
)

data class PlacementConfig(
    val enabled: Boolean = false,
    val unitKey: String = "",
    val backupKey: String = "",
    val delaySeconds: Int = 1,
    val autoPreload: Boolean = false,
)

/** provider: "admob", "mintegral" or "veltelix" (the app's own cross-promotion card). */
data class AdUnitConfig(
    val provider: String = "",
    val unitId: String = "",
    val appId: String? = null,
    val enabled: Boolean = true,
)

/** intervalSeconds: the least time between two interstitials. */
data class BannerConfig(val intervalSeconds: Int = 30)
