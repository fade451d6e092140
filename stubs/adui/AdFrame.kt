// Stand-in for myTarget's ad frame view (renamed package adui).
package adui

import android.content.Context
import android.widget.FrameLayout

class AdFrame(context: Context) : FrameLayout(context)
