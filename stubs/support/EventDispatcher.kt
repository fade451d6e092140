/* Stand-in for Media3's video event dispatcher: its handler and the first-frame listener. */
package support

import android.os.Handler

class EventDispatcher(@JvmField val handler: Handler?) {
    @JvmField var listener: ((Any?, Long) -> Unit)? = null
}
