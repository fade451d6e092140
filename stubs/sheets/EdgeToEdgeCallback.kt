/* Stand-in for Material's BottomSheetDialog edge-to-edge callback. */
package sheets

import android.view.View
import android.view.Window
import compat.WindowInsetsWrapper

class EdgeToEdgeCallback(@JvmField val container: View?, @JvmField val insets: WindowInsetsWrapper) {
    fun attach(window: Window?) {}
}
