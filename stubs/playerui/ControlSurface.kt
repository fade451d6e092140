// Stand-in for Media3's PlayerControlView internals (renamed package playerui) that ClickDispatcher kinds 3 to 5 use.
package playerui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

class ControlSurface(context: Context) : FrameLayout(context) {
    @JvmField var host: Any? = null
    @JvmField val menuItems = MenuItems()
    @JvmField val menu = PopupWindow(context)
    @JvmField var anchor: View = this
    @JvmField var primaryAction: Any? = null
    @JvmField var secondaryAction: Any? = null

    fun open(action: Any?, anchor: View) {}

    class MenuItems {
        @JvmField val titles = arrayOfNulls<String>(2)
    }
}
