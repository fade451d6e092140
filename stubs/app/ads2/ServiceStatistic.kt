// Stand-in for the SDK's service statistic holder (named by the tag holders): the identity holder that keeps the app set id.
package app.ads2

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

open class ServiceStatistic(@JvmField val context: Context) {
    @JvmField val appSetProvider = Any()
    @JvmField val idReference: Lazy<AtomicReference<Any?>> = lazyOf(AtomicReference<Any?>())
    @JvmField var fetchJob: Job? = null
    var appSetInfo: Any? = null

    open fun loadAppSetId(context: Context): Any? = appSetInfo
}
