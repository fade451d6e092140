/* Stand-in for the ad SDK's video ad: its video, images, logo, end card, buttons and companion. */
package ad.ui

import admedia.MediaAsset

class VideoAd(adId: String?) : BaseAd(adId) {
    var video: BaseAd.Video? = null
    var image: MediaAsset? = null
    var secondaryImage: MediaAsset? = null
    var coverImage: MediaAsset? = null
    var endImage: MediaAsset? = null
    var logo: BaseAd.Logo? = null
    var endCard = BaseAd.EndCard(null)
    val buttons = ArrayList<BaseAd.Button>()
    var companionAd: BaseAd? = null
    var requireCachedVideo = false
}
