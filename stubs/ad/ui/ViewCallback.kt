/* Stand-in for myTarget's impression view callback. */
package ad.ui

import android.view.View

class ViewCallback(@JvmField val kind: Int, @JvmField val engine: Any?, @JvmField val view: View?)
