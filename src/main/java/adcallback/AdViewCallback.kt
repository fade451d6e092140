package adcallback

import android.view.View

/** Hears one banner load: the loaded banner view, or why no ad unit gave one. */
interface AdViewCallback {
    fun onAdFailed(error: String)

    fun onAdLoaded(view: View)
}
