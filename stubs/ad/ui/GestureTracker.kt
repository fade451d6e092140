// Stand-in for an ad SDK's web view gesture detector (its view and click listener).
package ad.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

open class GestureTracker(context: Context, listener: GestureDetector.OnGestureListener) : GestureDetector(context, listener) {
    var view: Any? = null
    var clickListener: Any? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(ev)
}
