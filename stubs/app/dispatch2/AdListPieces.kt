/*
 * Stand-ins for pieces of an ad SDK's native-ad list loader under the package app.dispatch2, as
 * app.dispatch2.TaskRunnable kind 0 uses them: the result handler with its adapter, and the
 * session whose inner session is started.
 */
package app.dispatch2

import adapters.RecyclerAdapter
import session.AdSession

class ResultHandler(@JvmField val adapter: RecyclerAdapter)

class AdSessionImpl : AdSession {
    fun session(): Any? = this
}
