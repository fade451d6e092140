// Stand-in for the SDK's display component.
package app.ads2

open class DisplayModule {
    open val displayMetrics: Lazy<Any?> = lazyOf(null)
}
