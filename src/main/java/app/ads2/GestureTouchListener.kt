/*
 * Routes each touch on a view to one of several handlers, chosen by the integer kind given at
 * construction, which also fixes the type that target is cast to. Kinds 2 and 3 share one pattern:
 * a release marks the owning ad view as clicked, a move reaches the gesture tracker only while
 * inside the view, and a press always reaches it. A target of the wrong type for its kind throws
 * on the first touch.
 */
package app.ads2

import ad.ui.BannerView2
import ad.ui.GestureTracker
import ad.ui.MraidListenerHolder
import ad.ui.MraidView
import android.view.MotionEvent
import android.view.View
import app.click.ClickTracker
import app.dispatch2.ActionDispatcher
import app.touch.ContainerTouchHandler
import app.util2.Logger2
import com.unity3d.ads.adplayer.AndroidWebViewContainer

class GestureTouchListener(
 val target: Any?,
 val kind: Int
) : View.OnTouchListener {

 override fun onTouch(v: View, event: MotionEvent): Boolean {
  when (kind) {
   0 -> {
    val handler = target as TouchGestureHandler?
    if (handler != null) {
     handler.gestureDetector.onTouchEvent(event)
    }
    // Every event feeds the detector, but only moves are consumed, so presses and releases still
    // reach the view's own handling.
    return event.action == MotionEvent.ACTION_MOVE
   }
   1 -> {
    val tracker = target as ClickTracker
    if (event.action == MotionEvent.ACTION_UP) {
     val currentTimeMillis = System.currentTimeMillis()
     val halfValue = tracker.lastClickTime
     // A tap within 0 to 300 ms of the previous one leaves doubleTap as that tap set it (true); a
     // tap 450 ms later, or a clock that moved back, clears it before handleTap runs.
     if (currentTimeMillis - halfValue !in 0L..300L) tracker.doubleTap = false
     tracker.handleTap()
     // Set after handleTap so the next tap measures against this one; returning false leaves the
     // event to the view.
     tracker.doubleTap = true
     tracker.lastClickTime = System.currentTimeMillis()
    }
    return false
   }
   2 -> {
    val detector = target as GestureTracker
    val action = event.action
    if (action != MotionEvent.ACTION_DOWN) {
     if (action != MotionEvent.ACTION_UP) {
      if (action == MotionEvent.ACTION_MOVE) {
       val targetView = detector.view as BannerView2?
       if (targetView == null) return false

       val x = event.x
       val y = event.y
       // Moves outside the view, e.g. x = 310 on a 300-wide view, are dropped; points on the edges
       // count as inside.
       if (!(x >= 0 && x <= targetView.width && y >= 0 && y <= targetView.height)) {
        return false
       }
      } else {
       return false
      }
     } else {
      // A release never reaches the tracker; it only flags the owning BannerView2 as clicked, and
      // only when a dispatcher is registered.
      val adsView = detector.clickListener as ActionDispatcher?
      if (adsView != null) {
       Logger2.debug(null, "BannerWebView\$ViewGestureDetector: Gestures - user clicked")
       (adsView.owner as BannerView2).userClicked = true
       return false
      }

      Logger2.debug(null, "BannerWebView\$ViewGestureDetector: View's onUserClick() is not registered")

      return false
     }
    }

    // Only presses and in-bounds moves get here, and false is returned so the web view still
    // handles them.
    detector.onTouchEvent(event)
    return false
   }
   3 -> {
    val detector = target as GestureTracker
    when (event.action) {
     MotionEvent.ACTION_DOWN -> { }

     MotionEvent.ACTION_UP -> {
      val listener = detector.clickListener as MraidListenerHolder?
      if (listener == null) {
       Logger2.debug(null, "MraidWebView\$ViewGestureDetector: View's onUserClick() is not registered")
       return false
      }
      Logger2.debug(null, "MraidWebView\$ViewGestureDetector: Gestures - user clicked")
      (listener.owner as MraidView).userClicked = true
      return false
     }

     MotionEvent.ACTION_MOVE -> {
      // Same filtering as kind 2, for an MraidView: a missing view or an out-of-bounds move stops
      // forwarding.
      val view = detector.view as MraidView? ?: return false
      val x = event.x
      val y = event.y
      if (!(x >= 0 && x <= view.width && y >= 0 && y <= view.height)) return false
     }
     else -> {
      return false
     }
    }
    detector.onTouchEvent(event)
    return false
   }
   // Kind 4 and every other value hand the event over entirely, returning the delegate's own
   // decision on consuming it.
   4 -> {
    return AndroidWebViewContainer.a(target as AndroidWebViewContainer, v, event)
   }
   else -> {
    return ContainerTouchHandler.handleTouch(target as ContainerTouchHandler, v, event)
   }
  }
 }
}
