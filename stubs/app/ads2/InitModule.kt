// Stand-in for the SDK's init component.
package app.ads2

open class InitModule {
    open val sdkInitializer: Lazy<Any?> = lazyOf(null)
}
