/* Stand-in for kotlin-reflect's nested annotation argument collector. */
package collectors

import annotations.ArrayArgumentVisitor

class NestedArgumentCollector(@JvmField val owner: Any?, @JvmField val kind: Int) : ArrayArgumentVisitor
