package ads.interstitial

import app.adconfig.PlacementConfig

/** What a placement missing from the ads settings counts as: off. */
object DefaultPlacements {
    val defaultPlacement = PlacementConfig()
}
