/* Stand-in for datatransport's uploader factory inputs. */
package deps

class DependencyBundle(
    @JvmField val contextProvider: Any?,
    @JvmField val clock: Any?,
    @JvmField val uptimeClock: Any?,
    @JvmField val backendProvider: Any?,
    @JvmField val storeProvider: Any?,
    @JvmField val schedulerProvider: Any?,
    @JvmField val registry: Any?,
)
