/* Stand-ins for the AdMob InMobi adapter's native mapper and container (renamed package app.dispatch). */
package app.dispatch

import android.content.Context
import android.widget.FrameLayout

class InMobiNativeAdMapper(@JvmField val nativeAdHolder: Holder) {
    class Holder(@JvmField val nativeAd: Any?)

    var aspectRatio = 0f

    fun setMediaContentAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }
}

class NativeAdContainer(context: Context) : FrameLayout(context)
