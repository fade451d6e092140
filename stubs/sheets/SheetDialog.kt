/* Stand-in for Material's BottomSheetDialog (its edge-to-edge callback, behavior, container and window). */
package sheets

import android.view.View
import android.view.Window

class SheetDialog(@JvmField val container: View?, @JvmField val window: Window?) {
    @JvmField var edgeToEdgeCallback: EdgeToEdgeCallback? = null
    @JvmField val sheetBehavior = Behavior()

    class Behavior {
        @JvmField val W_3 = ArrayList<EdgeToEdgeCallback?>()
    }
}
