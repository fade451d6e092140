// Stand-in for an ad SDK's container touch handler: touches are not consumed.
package app.touch

import android.view.MotionEvent
import android.view.View

open class ContainerTouchHandler {
    companion object {
        @JvmStatic fun handleTouch(handler: ContainerTouchHandler, view: View, event: MotionEvent): Boolean = false
    }
}
