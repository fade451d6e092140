/* Stand-in for Google Mobile Ads' native media view (see ../MobileAds.kt). */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
