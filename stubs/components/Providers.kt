/*
 * Stand-ins for Firebase components' deferred provider (a provider given once, a handler waiting
 * for it) and lazy set of providers (values once known, providers parked before).
 */
package components

import inject.Provider

class DeferredProvider {
    fun interface Handler {
        fun handle(provider: Provider)
    }

    @JvmField var delegate: Provider = EMPTY_PROVIDER
    @JvmField var handler: Handler? = null

    companion object {
        @JvmField val EMPTY_PROVIDER = Provider { null }
    }
}

class LazyProviderSet {
    @JvmField var values: MutableSet<Any?>? = null
    @JvmField val pendingProviders = LinkedHashSet<Provider>()
}
