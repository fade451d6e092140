/* Stand-in for androidx.core's soft keyboard controller of a view. */
package keyboard

import android.view.View

class KeyboardController(@JvmField val view: View)
