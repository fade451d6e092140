// Stand-in for the OM SDK's ad session (AdSessionInternal) as the Chartboost SDK names it.
package app.ads2

class OMSession(@JvmField val configuration: Configuration, @JvmField val resourceBase: ResourceBase) {
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val resource: ResourceBase = resourceBase
    @JvmField var viewId: String = ""
    val publisher: ResourceBase get() = resourceBase
    val sender: ResourceBase get() = resourceBase

    fun start() { started = true }

    fun finish() { finished = true }

    class Configuration(@JvmField val owner: Any?)
}
