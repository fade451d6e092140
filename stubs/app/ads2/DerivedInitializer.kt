// Stand-in for the SDK's lazy initializer of a part derived from another lazy.
package app.ads2

class DerivedInitializer(val source: Lazy<*>, val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
