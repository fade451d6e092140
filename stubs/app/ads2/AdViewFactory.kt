// Stand-in for the SDK's ad view factory.
package app.ads2

import android.view.ViewGroup

object AdViewFactory {
    fun create(container: AdContainer, parent: ViewGroup): Any? = null
}
