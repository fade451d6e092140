/* Stand-in for myTarget's banner close listener. */
package ad.ui

import android.content.Context

interface CloseListener {
    fun onToggleMode(context: Context)
}
