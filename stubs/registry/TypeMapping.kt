// Stand-in for Glide's private transcoder-registry entry, which the copied lookup
// (headers.HeaderBuilder.findAssignable) reads: a transcoding from one class to another.
package registry

class TypeMapping(@JvmField val from: Class<*>, @JvmField val to: Class<*>)
