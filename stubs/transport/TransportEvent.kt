/* Stand-in for Google datatransport's event. */
package transport

class TransportEvent
