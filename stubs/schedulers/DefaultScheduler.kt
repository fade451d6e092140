/* Stand-in for Google datatransport's DefaultScheduler with the fields its copied schedule step reads (private in the library). */
package schedulers

import java.util.logging.Logger

class DefaultScheduler(@JvmField val backendRegistry: Registry, @JvmField val eventStore: Any?) {
    fun interface Registry {
        fun getBackend(name: String): Any?
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}
