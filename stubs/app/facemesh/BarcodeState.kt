/*
 * Stand-in for ML Kit face mesh's detection reference count (renamed BarcodeState): the count, the
 * open session, the closed and running flags, and the model handle.
 */
package app.facemesh

import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BarcodeState(@JvmField val handle: Handle) {
    fun interface Handle {
        fun name(): String
    }

    @JvmField val count = AtomicInteger()
    @JvmField var session: Closeable? = null
    @JvmField val closed = AtomicBoolean()
    @JvmField val running = AtomicBoolean()
}
