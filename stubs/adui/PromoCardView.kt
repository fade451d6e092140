// Stand-in for myTarget's promo card native ad view (renamed package adui).
package adui

import ad.ui.VideoBanner
import android.content.Context
import android.widget.FrameLayout

class PromoCardView(@JvmField val expanded: Boolean, callback: AdCallback, actions: AdActions, videoBanner: VideoBanner, frame: FrameLayout, style: ViewStyle, context: Context) :
    NativeAdViewBase(callback, actions, videoBanner, frame, style, context)
