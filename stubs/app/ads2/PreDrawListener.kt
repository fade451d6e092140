// Stand-in for the Chartboost SDK's visibility pre-draw listener.
package app.ads2

import android.view.ViewTreeObserver

class PreDrawListener : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean = true
}
