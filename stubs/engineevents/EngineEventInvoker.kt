/* Stand-in for the second Media3 copy's compiled analytics event invoker. */
package engineevents

class EngineEventInvoker(@JvmField val eventTime: Any?, @JvmField val stats: Any?, private val kind: Int)
