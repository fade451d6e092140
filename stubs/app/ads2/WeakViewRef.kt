// Stand-in for the OM SDK's weak view reference.
package app.ads2

import android.view.View
import java.lang.ref.WeakReference

class WeakViewRef(view: View) : WeakReference<View>(view)
