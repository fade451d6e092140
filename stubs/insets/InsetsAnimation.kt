/* Stand-ins for androidx.core's insets animation callback pieces (renamed package insets). */
package insets

import android.view.View
import anim.WindowAnimation

interface InsetsListener

object InsetsAnimationDispatcher {
    @JvmStatic fun dispatchStart(view: View, animation: WindowAnimation) {
        animation.started = true
    }
}
