/* Stand-in for Gson's ObjectConstructor. */
package construction

interface InstanceFactory {
    fun construct(): Any
}
