// Stand-in for myTarget's click URL opener (renamed util.Navigation); no ad network: it opens nothing.
package util

import android.content.Context

object Navigation {
    @JvmStatic fun openUrl(context: Context, url: String, a: Any?, b: Any?, c: Any?) {}
}
