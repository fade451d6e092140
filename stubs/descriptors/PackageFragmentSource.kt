/* Stand-in for kotlin-reflect's package fragment provider. */
package descriptors

open class PackageFragmentSource
