/* Stand-in for the ad SDK's basic ad: logo and cover image. */
package ad.ui

import admedia.MediaAsset

class BasicAd(adId: String?) : BaseAd(adId) {
    var logo: BaseAd.Logo? = null
    var coverImage: MediaAsset? = null
}
