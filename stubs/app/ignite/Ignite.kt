/*
 * Stand-ins for the Fyber SDK's Ignite authentication component (not rebuilt here): whether the
 * service is there (it is not), its client's version JSON, and the resolved version.
 */
package app.ignite

import ad.ui.ServiceVersionResult

class IgniteAuthenticator(@JvmField val client: Client) {
    fun interface Client {
        fun version(): String
    }

    @JvmField var serviceVersion: ServiceVersionResult? = null

    fun isAvailable() = false
}
