/* Stand-in for datatransport's context provider holder. */
package holders

class ContextHolder(@JvmField val context: Any?)
