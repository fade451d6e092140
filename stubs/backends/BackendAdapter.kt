/* Stand-in for Google datatransport's transport backend. */
package backends

import transport.TransportEvent

open class BackendAdapter {
    open fun decorate(event: TransportEvent): Any? = event
}
