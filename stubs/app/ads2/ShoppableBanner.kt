// Stand-in for an ad SDK's shoppable banner: its image loader and asset.
package app.ads2

import android.graphics.Bitmap

class ShoppableBanner(val imageLoader: ImageLoader, val asset: Asset) {
    fun interface ImageLoader {
        suspend fun load(url: String?): Bitmap?
    }

    class Asset(val imageUrl: String?)
}
