/* Stand-in for the ad SDK's image ad: portrait and landscape candidates, the chosen ones, cover and logo. */
package ad.ui

import admedia.MediaAsset

class ImageAd(adId: String?) : BaseAd(adId) {
    val portraitImages = ArrayList<MediaAsset>()
    val landscapeImages = ArrayList<MediaAsset>()
    var portraitImage: MediaAsset? = null
    var landscapeImage: MediaAsset? = null
    var coverImage: MediaAsset? = null
    var logo: BaseAd.Logo? = null
}
