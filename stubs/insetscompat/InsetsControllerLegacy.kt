/* Stand-in for androidx.core's insets controller below API 30. */
package insetscompat

import android.view.View

class InsetsControllerLegacy(@JvmField val view: View, private val kind: Int)
