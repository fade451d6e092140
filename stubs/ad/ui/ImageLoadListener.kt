/* Stand-in for myTarget's image load listener: the loaded bitmap, or null when the load failed. */
package ad.ui

import android.graphics.Bitmap

fun interface ImageLoadListener {
    fun onImageLoaded(bitmap: Bitmap?)
}
