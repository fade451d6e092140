/* Stand-ins for Firebase components' factory, container and qualified key (renamed package components). */
package components

class Qualified<T>(@JvmField val qualifier: Class<out Annotation>, @JvmField val type: Class<T>)

interface ComponentContainer {
    fun get(key: Qualified<*>): Any?
}

interface ComponentFactory {
    fun createComponent(container: ComponentContainer): Any?
}
