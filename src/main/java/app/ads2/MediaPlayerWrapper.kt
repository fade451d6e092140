package app.ads2

import android.graphics.Insets
import android.view.WindowInsets

/** Window inset helpers of the listeners that take the platform's insets. */
object MediaPlayerWrapper {
    @JvmStatic
    fun systemBarInsets(insets: WindowInsets): Insets = insets.getInsets(WindowInsets.Type.systemBars())
}
