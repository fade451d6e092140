/*
 * Loads a shoppable banner's image by URL into an ImageView, then makes the view visible.
 */
package app.ads2

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

class ImageLoadCoroutine(
    private val self: ShoppableBanner,
    private val image: ImageView,
) {
    suspend fun run() {
        val toSet: Bitmap? = self.imageLoader.load(self.asset.imageUrl)
        if (toSet != null) {
            image.setImageBitmap(toSet);
        };
        // This runs even when load returned null.
        image.visibility = View.VISIBLE;
    }
}
