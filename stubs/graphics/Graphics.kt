/* Media3's surface-transaction helpers under renamed names (app.dispatch2.TaskRunnable kind 2). */
package graphics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

object SurfaceFlags {
    @JvmStatic fun create() = SurfaceControl.Transaction()
}

object SurfaceUtils {
    @JvmStatic fun applyOnDraw(control: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) =
        control.applyTransactionOnDraw(transaction)
}
