/* Stand-in for Google datatransport's transport context. */
package transport

class TransportContext(@JvmField val backendName: String)
