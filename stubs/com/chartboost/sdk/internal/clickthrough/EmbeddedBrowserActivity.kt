// Stand-in for the Chartboost SDK's embedded-browser activity (an ad network, not rebuilt): the
// two lazily built views that the app's clickthrough factory reads, the container (d) and the web
// view (f).
package com.chartboost.sdk.internal.clickthrough

import android.app.Activity
import app.clickthrough.EmbeddedBrowserViewFactory

class EmbeddedBrowserActivity : Activity() {
    @JvmField
    val d: Lazy<Any?> = lazy(EmbeddedBrowserViewFactory(this, 0))

    @JvmField
    val f: Lazy<Any?> = lazy(EmbeddedBrowserViewFactory(this, 2))
}
