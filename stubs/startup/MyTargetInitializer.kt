/* Stand-in for the myTarget SDK's initializer (auto-init). */
package startup

import android.content.Context

object MyTargetInitializer {
    @JvmStatic fun initialize(context: Context) {}
}
