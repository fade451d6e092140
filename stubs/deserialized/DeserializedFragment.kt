/* Stand-in for kotlin-reflect's deserialized package fragment. */
package deserialized

import descriptors.PackageFragment
import metadata.ClassDataLookup

open class DeserializedFragment(@JvmField val classDataLookup: ClassDataLookup) : PackageFragment()
