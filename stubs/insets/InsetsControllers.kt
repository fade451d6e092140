/* Stand-ins for androidx.core's window insets controllers by API level, over the keyboard controller. */
package insets

import android.view.Window
import keyboard.KeyboardController

/**
 * Holds only a window and a keyboard, while the androidx controllers also show, hide and style the
 * system bars.
 */
open class InsetsController(@JvmField val window: Window, @JvmField val keyboard: KeyboardController)

class InsetsControllerImpl20(window: Window, keyboard: KeyboardController) : InsetsController(window, keyboard)
class InsetsControllerImpl26(window: Window, keyboard: KeyboardController) : InsetsController(window, keyboard)
class InsetsControllerImpl30(window: Window, keyboard: KeyboardController) : InsetsController(window, keyboard)
class InsetsControllerImpl35(window: Window, keyboard: KeyboardController) : InsetsController(window, keyboard)
