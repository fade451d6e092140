/*
 * Stand-in for androidx.core's WindowInsetsCompat as the copied bottom-sheet insets listener
 * (app.core.TypedHolder) reads it: its impl's insets by type mask and the gesture bottom inset.
 */
package insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat as Real

class WindowInsetsCompat(val real: Real) {
    val impl = this

    fun getInsets(typeMask: Int): Insets = real.getInsets(typeMask)

    fun gestureInsetBottom(): Int = real.getInsets(Real.Type.mandatorySystemGestures()).bottom
}
