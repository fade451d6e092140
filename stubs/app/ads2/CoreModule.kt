// Stand-in for the SDK's core component (network, identity, config and time sources).
package app.ads2

open class CoreModule {
    open val timeSource: Lazy<Any?> = lazyOf(null)
    open val carrierBuilder: Lazy<Any?> = lazyOf(null)
    open val session: Lazy<Any?> = lazyOf(null)
    open val mediation: Lazy<Any?> = lazyOf(null)
    open val bodyFields: Lazy<Any?> = lazyOf(null)

    open fun reachability(): Any? = null

    open fun networkService(): Any? = null

    open fun identity(): Any? = null

    open fun sdkConfig(): Any? = null

    open fun requestBodyBuilder(): Any? = null
}
