/* WorkManager's component switch under the renamed name the copied proxy updater uses. */
package components

import android.content.Context
import androidx.work.impl.utils.PackageManagerHelper

object ComponentStates {
    @JvmStatic fun setEnabled(context: Context, klass: Class<*>, enabled: Boolean) =
        PackageManagerHelper.setComponentEnabled(context, klass, enabled)
}
