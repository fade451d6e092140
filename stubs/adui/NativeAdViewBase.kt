// Stand-in for myTarget's native ad view base (renamed package adui): what its three views are built from.
package adui

import ad.ui.VideoBanner
import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

open class NativeAdViewBase(
    @JvmField val callback: AdCallback,
    @JvmField val actions: AdActions,
    @JvmField val videoBanner: VideoBanner,
    @JvmField val frame: FrameLayout,
    @JvmField val style: ViewStyle,
    context: Context,
) : LinearLayout(context), MediaView
