/* Stand-in for a kotlin-reflect descriptor marker. */
package descriptors

interface ScopeDescriptor
