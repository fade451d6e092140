/* Stand-in for kotlin-reflect's storage value getter. */
package app.util2

object LazyValues {
    @JvmStatic fun get(value: Any?, property: Any?): Any? = (value as? Lazy<*>)?.value ?: value
}
