/* Stand-in for the ad store's load task (its store, request and ad). */
package loading

class LoadTask(@JvmField val store: Any?, @JvmField val request: Any?, @JvmField val ad: Any?)
