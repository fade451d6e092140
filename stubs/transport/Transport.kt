/* Stand-ins for Firebase datatransport's clocks and uploader (renamed package transport). */
package transport

import inject.Component
import registry.ComponentRegistry

fun interface TimeProvider {
    fun getTime(): Long
}

class Uploader(
    @JvmField val context: Component,
    @JvmField val backend: Component,
    @JvmField val store: Component,
    @JvmField val scheduler: Component,
    @JvmField val clock: TimeProvider,
    @JvmField val uptimeClock: TimeProvider,
    @JvmField val registry: ComponentRegistry,
)
