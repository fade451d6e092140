// Stand-in for the SDK's lazy initializer of a tracking part.
package app.ads2

class TrackingInitializer(val tracking: LazyServices, val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
