// Stand-in for kotlin-reflect's cache of class data by class reference (renamed here; the real one
// keeps it private): a lookup answers the class the reference names, loaded once.
package registry

import runtime.api.ClassRef

class ClassRegistry(private val loader: ClassLoader) {
    private val classes = HashMap<String, Class<*>>()

    companion object {
        @JvmStatic
        fun lookup(registry: ClassRegistry, ref: ClassRef): Class<*> =
            registry.classes.getOrPut(ref.name) { Class.forName(ref.name, false, registry.loader) }
    }
}
