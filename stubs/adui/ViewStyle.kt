// Stand-in for myTarget's native ad view style (renamed package adui).
package adui

import android.content.Context

class ViewStyle(context: Context)
