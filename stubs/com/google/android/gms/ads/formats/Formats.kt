/* Stand-in for Google Mobile Ads' legacy native formats (see ../MobileAds.kt): the media view and the native image. */
package com.google.android.gms.ads.formats

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)

abstract class NativeAd {
    abstract class Image {
        abstract fun getDrawable(): Drawable?
        abstract fun getUri(): Uri?
        abstract fun getScale(): Double
    }
}
