/* Stand-in for Gson's reflection helpers. */
package reflection

import java.lang.reflect.Constructor

object ReflectionHelpers {
    @JvmField val recordSupport: Any? = null
    @JvmStatic fun describe(constructor: Constructor<*>): String = constructor.toString()
}
