// Stand-in for kotlin-reflect's descriptor-to-Java-class helper (renamed).
package reflection

import descriptors.ClassSymbol

object ReflectUtils {
    fun toJavaClass(symbol: ClassSymbol): Class<*>? = null
}
