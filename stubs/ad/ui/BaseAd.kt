/* Stand-in for the ad SDK's ad base whose assets AdCacheHelper caches, with the asset holders its ads carry. */
package ad.ui

import admedia.MediaAsset

open class BaseAd(val adId: String?) {
    class Logo(val image: Any?)

    class EndCard(val image: MediaAsset?)

    class Button(val icon: MediaAsset?)

    class Video(val thumbnail: MediaAsset?, val videoFile: Any?)
}
