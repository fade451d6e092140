/*
 * Stand-in for androidx.loader's package-private ModernAsyncTask under its compiled name, as the
 * copied background step (app.dispatch.DispatchCallable kind 3) drives it: the invoked flag g, the
 * cancelled flag f, the loader j whose background work runs, and the posted result a().
 */
package androidx.loader.content

import java.util.concurrent.atomic.AtomicBoolean

class a_2<R>(@JvmField val j: Work) {
    interface Work {
        fun onLoadInBackground(): Any?
    }

    @JvmField val f = AtomicBoolean()
    @JvmField val g = AtomicBoolean()
    @JvmField var result: R? = null

    fun a(result: R?) {
        this.result = result
    }
}
