/* Stand-in for kotlin-reflect's package fragment lookup; it finds none. */
package descriptors

object PackageFragments {
    @JvmStatic fun fragmentsOf(source: PackageFragmentSource, packageName: Any?): Any = ArrayList<PackageFragment?>()
}
