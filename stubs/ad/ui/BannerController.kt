/* Stand-in for myTarget's banner controller: its banner, context and close countdown. */
package ad.ui

import android.content.Context

class BannerController(@JvmField val adUnit: AdUnit2, @JvmField val appContext: Context) {
    @JvmField var closeHandler: CloseHandler? = null

    class CloseHandler(@JvmField val target: Any?)
}
