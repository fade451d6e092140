/* Stand-in for androidx.core's insets controller on API 30 and up (kind, the view it controls). */
package insets

import android.view.View

class InsetsControllerApi30(@JvmField var view: View?, private val kind: Int)
