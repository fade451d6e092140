/* Stand-in for androidx.core's OnApplyWindowInsetsListener. */
package compat

import android.view.View

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}
