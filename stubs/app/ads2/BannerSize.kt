/* Stand-in for the Chartboost SDK's banner size (its view and dimensions). */
package app.ads2

import android.view.ViewGroup

class BannerSize(val view: ViewGroup, val width: Int, val height: Int)
