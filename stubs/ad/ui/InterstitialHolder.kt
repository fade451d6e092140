/* Stand-in for myTarget's interstitial holder and its timer. */
package ad.ui

import admedia.MediaAsset
import android.content.Context
import java.util.concurrent.Future

open class InterstitialHolder { @JvmField var timer: Future<*>? = null
    // As the ad SDK's asset loader (AdCacheHelper): the assets of one ad, fetched into the disk cache.
    private var assets: List<MediaAsset?> = emptyList()
    var placementId: String? = null
    var adId: String? = null

    constructor()

    constructor(assets: List<MediaAsset?>) {
        this.assets = assets
    }

    fun load(context: Context) {
        assets.forEach { it?.fetch(context) }
    }

    companion object {
        /** Shows an image in a view once loaded (NativeAdViewController); only a held bitmap here. */
        @JvmStatic fun loadInto(image: app.image.ImageData, view: MediaImageView, callback: ImageLoadCallback) = view.setImageData(image)
    }
}
