// Stand-in for myTarget's native ad actions view (renamed package adui).
package adui

import android.content.Context
import android.widget.FrameLayout

class AdActions(context: Context) : FrameLayout(context)
