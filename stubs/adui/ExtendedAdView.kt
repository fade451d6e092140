// Stand-in for myTarget's extended native ad view (renamed package adui): its image, call-to-action and headline views.
package adui

import ad.ui.VideoBanner
import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class ExtendedAdView(callback: AdCallback, actions: AdActions, videoBanner: VideoBanner, frame: FrameLayout, style: ViewStyle, context: Context) :
    NativeAdViewBase(callback, actions, videoBanner, frame, style, context) {
    @JvmField val bigImageView = ImageView(context)
    @JvmField val callToActionView = Button(context)
    @JvmField val ctaView = TextView(context)
    @JvmField val headlineView = TextView(context)
}
