/* Stand-in for an ad SDK's instance factory (renamed package factory). */
package factory

fun interface InstanceFactory {
    fun createInstance(): Any
}
