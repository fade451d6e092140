// Stand-in for the SDK's android component as the device-info factory reads it.
package app.ads2

import android.content.Context

open class AndroidModule(val context: Context) {
    open val packageInfoSource: Lazy<Any?> = lazyOf(null)
}
