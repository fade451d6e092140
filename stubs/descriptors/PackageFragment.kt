/* Stand-in for kotlin-reflect's package fragment. */
package descriptors

open class PackageFragment
