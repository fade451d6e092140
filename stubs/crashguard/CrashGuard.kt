/* Stand-in for the Facebook SDK's crash shield: a class that threw is not run again. */
package crashguard

object CrashGuard {
    private val crashed = HashSet<Class<*>>()

    @JvmStatic fun isCrashing(type: Class<*>) = synchronized(crashed) { type in crashed }

    @JvmStatic fun isBlocked(type: Class<*>) = isCrashing(type)

    @JvmStatic fun handle(type: Class<*>, error: Throwable) = handleThrowable(type, error)

    @JvmStatic fun handleThrowable(type: Class<*>, error: Throwable) {
        synchronized(crashed) { crashed += type }
    }
}
