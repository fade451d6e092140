package ads.interstitial

import android.content.Context

/**
 * The native ads that stand in for a full-screen ad: annotationContext is the app's native store.
 * isShowing tells whether one is on screen (FullscreenNativeActivity).
 */
class NativeBackupManager private constructor(val annotationContext: AdProvider.NativeAds) {
    companion object {
        internal var showing = false

        /** Runs when the native backup on screen is closed. */
        internal var onDismiss: (() -> Unit)? = null

        fun isShowing() = showing

        fun getInstance(context: Context) = NativeBackupManager(AdProvider.from(context).nativeAds)
    }
}
