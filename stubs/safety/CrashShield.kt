/* Stand-in for the Facebook SDK's crash shield on objects: an object that threw is skipped afterwards. */
package safety

import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic fun isObjectCrashing(target: Any) = target in crashing

    @JvmStatic fun handleThrowable(target: Any, error: Throwable) {
        crashing += target
    }
}

/** The same shield for classes. */
object CrashGuard {
    private val crashing = java.util.Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic fun isCrashing(type: Class<*>) = type in crashing

    @JvmStatic fun handle(type: Class<*>, error: Throwable) {
        crashing += type
    }
}
