// Stand-in for the SDK's context holder.
package app.ads2

import android.content.Context

class ContextProvider {
    var context: Context? = null
}
