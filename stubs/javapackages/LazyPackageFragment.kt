/* Stand-in for kotlin-reflect's lazy Java package fragment. */
package javapackages

open class LazyPackageFragment(@JvmField val partsLazy: Any?) {
    companion object {
        @JvmField val properties = arrayOfNulls<Any?>(1)
    }
}
