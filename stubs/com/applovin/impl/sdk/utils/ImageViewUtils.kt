/* Stand-in for AppLovin's image view helper with its compiled static; it does nothing. */
package com.applovin.impl.sdk.utils

object ImageViewUtils {
    @JvmStatic fun d(sdk: com.applovin.impl.sdk.j_2, url: String, view: android.widget.ImageView, uri: android.net.Uri) {}
}
